/*
 * Singleton DAO that keeps a list of tip strings as Tips rows and also offers UserBean lookup and
 * save. addListString turns strings into Tips and hands them to addList, which clears the table
 * before saving. getListTips maps the stored rows back to their content strings.
 */
package com.pritelix.mevideos.app.db.dao;

import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.DbUtils;
import com.pritelix.mevideos.app.module.Video.binder.Tips;

import java.util.ArrayList;
import java.util.List;

public class TipsDao {
	
	private static TipsDao dao;
	
	private TipsDao() {
	}
	
	public static TipsDao getInstance() {
		if(dao == null){
			dao = new TipsDao();
			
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
			// The id must parse as a long, e.g. "42" becomes 42L; a non-numeric id throws inside
			// the try and returns null.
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
			 DbUtils.newInstance().getLiteOrm().single().save(bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 用新的提示列表替换已有提示
	 * @param beans
	 */
	public void addListString(List<String> beans) {
		// Null or empty input returns early, so the previously stored tips stay in place.
		if(beans==null||beans.size()<=0){
			return;
		}
		List<Tips>list=new ArrayList<Tips>();
		for(int i=0;i<beans.size();i++){
			list.add(new Tips(beans.get(i)));
		}
		if(list.size()>0){
			addList(list);
		}
	}
	
	public void addList(List<Tips> beans) {
		// All existing Tips rows are deleted before saving, so each call replaces the whole set
		// rather than appending.
		DbUtils.newInstance().getLiteOrm().delete(Tips.class);
		DbUtils.newInstance().getLiteOrm().single().save(beans);
	}
	
	public List<String> getListTips() {
		ArrayList<Tips> list=DbUtils.newInstance().getLiteOrm().query(Tips.class);
		List<String> result=new ArrayList<String>();
		// A null or empty query result still gives an empty list, never null.
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				result.add(list.get(i).content);
			}
		}
		return result;
	}
	

}
