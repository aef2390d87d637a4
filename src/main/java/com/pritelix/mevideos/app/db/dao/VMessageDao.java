package com.pritelix.mevideos.app.db.dao;

import com.pritelix.mevideos.app.bean.VMessageBean;
import com.pritelix.mevideos.app.db.DbUtils;
import com.litesuits.orm.db.assit.WhereBuilder;

public class VMessageDao {
	
	private static VMessageDao dao;
	
	private VMessageDao() {
	}
	
	public static VMessageDao getInstance() {
		if(dao == null){
			dao = new VMessageDao();
			
		}
		return dao;
	}
	
	/**
	 * @Title: queryVMessageById
	 * @Description: 根据Id查询消息
	 * @param userId
	 * @return VMessageBean 返回类型
	 * @throws
	 */
	public VMessageBean queryVMessageById(String userId) {
		try {
			// The id must parse as a long; otherwise the exception is caught and null is returned.
			return DbUtils.newInstance().getLiteOrm().queryById(Long.parseLong(userId), VMessageBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 插入或更新
	 * @Title: addOrUpateVMsg
	 * @Description: 
	 * @param bean 消息
	 * @throws
	 */
	public void addOrUpateVMsg(VMessageBean bean) {
		try {
			// Failures are only printed, so the caller cannot tell whether the message was saved.
			DbUtils.newInstance().getLiteOrm().single().save(bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @Title: deleteVMsg
	 * @Description: 删除用户的消息
	 * @param userId
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean deleteVMsg(String userId) {
		boolean flag = false;
		try {
			// Removes every message row for this user; false also covers a swallowed exception.
			WhereBuilder wb = WhereBuilder.create(VMessageBean.class).where("userid =?", new String[] {userId});
			if (DbUtils.newInstance().getLiteOrm().delete(wb) > 0) {
				flag = true;
			}
		} catch (Exception e) {
			
		}
		return flag;
	}
	

}
