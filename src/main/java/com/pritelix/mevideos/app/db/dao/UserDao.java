package com.pritelix.mevideos.app.db.dao;

import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.DbUtils;
import com.litesuits.orm.db.assit.WhereBuilder;

public class UserDao {
	
	private static UserDao dao;
	
	private UserDao() {
	}
	
	public static UserDao getInstance() {
		if(dao == null){
			dao = new UserDao();
			
		}
		return dao;
	}
	
	/**
	 * @Title: queryUserById
	 * @Description: 根据Id查询用户信息
	 * @param userId
	 * @return UserBean 返回类型
	 * @throws
	 */
	public UserBean queryUserById(String userId) {
		try {
			// A null or non-numeric userId makes parseLong throw; the catch turns that into null.
			return DbUtils.newInstance().getLiteOrm().queryById(Long.parseLong(userId), UserBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 插入或更新
	 * @Title: addOrUpateUserMsg
	 * @Description: 
	 * @param bean userbean
	 * @throws
	 */
	public void addOrUpateUserMsg(UserBean bean) {
		try {
			 // Failures are only printed, so the caller gets no signal that the save failed.
			 DbUtils.newInstance().getLiteOrm().single().save(bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @Title: deleteUserMsg
	 * @Description: 删除用户信息
	 * @param userId
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean deleteUserMsg(String userId) {
		boolean flag = false;
		try {
			// False covers both no matching user and a swallowed exception.
			WhereBuilder wb = WhereBuilder.create(UserBean.class).where("userid =?", new String[] {userId});
			if (DbUtils.newInstance().getLiteOrm().delete(wb) > 0) {
				flag = true;
			}
		} catch (Exception e) {
			
		}
		return flag;
	}
	

}
