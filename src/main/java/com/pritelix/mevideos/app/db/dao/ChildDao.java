package com.pritelix.mevideos.app.db.dao;

import com.pritelix.mevideos.app.bean.ChildBean;
import com.pritelix.mevideos.app.db.DbUtils;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class ChildDao {
	
	private static ChildDao dao;
	
	private ChildDao() {
	}
	
	public static ChildDao getInstance() {
		if(dao == null){
			dao = new ChildDao();
			
		}
		return dao;
	}
	
	/**
	 * @Title: queryChild
	 * @Description: 根据Id查询孩子
	 * @param userId
	 * @return ChildBean 返回类型
	 * @throws
	 */
	public ChildBean queryChild(String userId) {
		try {
			// The id must parse as a long; a null or non-numeric id throws, is caught, and yields
			// null.
			return DbUtils.newInstance().getLiteOrm().queryById(Long.parseLong(userId), ChildBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 查询用户的所有孩子
	 * @Title: queryAllChild
	 * @Description: 
	 * @param userId
	 * @return List<ChildBean> 返回类型
	 * @throws
	 */
	public List<ChildBean> queryAllChild(String userId) {
		// Only this user's children, ordered ascending by childrenId; userId is bound as a
		// parameter, not concatenated.
		QueryBuilder<ChildBean> qb = new QueryBuilder<ChildBean>(ChildBean.class).where("userId = ?",new String[] {userId}).appendOrderAscBy("childrenId");
		return DbUtils.newInstance().getLiteOrm().query(qb);
	}
	
	/**
	 * 插入或更新
	 * @Title: addOrUpateChild
	 * @Description: 
	 * @param bean childbean
	 * @return long 如果是-1则更新数据库失败
	 * @throws
	 */
	public long addOrUpateChild(ChildBean bean) {
		try {
			// Any exception maps to -1, which callers read as a failed write.
			return  DbUtils.newInstance().getLiteOrm().single().save(bean);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * @Title: deleteChild
	 * @Description: 删除孩子
	 * @param childId
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean deleteChild(String childId) {
		boolean flag = false;
		try {
			// Matches on childrenId; false covers both no matching row and a swallowed exception.
			WhereBuilder wb = WhereBuilder.create(ChildBean.class).where("childrenId =?", new String[] {childId});
			if (DbUtils.newInstance().getLiteOrm().delete(wb) > 0) {
				flag = true;
			}
		} catch (Exception e) {
			
		}
		return flag;
	}
	

}
