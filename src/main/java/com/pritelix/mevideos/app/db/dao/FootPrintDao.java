package com.pritelix.mevideos.app.db.dao;

import com.pritelix.mevideos.app.bean.FootPrintBean;
import com.pritelix.mevideos.app.db.DbUtils;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class FootPrintDao {
	
	private static FootPrintDao dao;
	
	private FootPrintDao() {
	}
	
	public static FootPrintDao getInstance() {
		if(dao == null){
			dao = new FootPrintDao();
			
		}
		return dao;
	}
	
	/**
	 * 查询用户的所有足迹，按创建时间降序
	 * @Title: queryAllFootPrint
	 * @Description: 
	 * @param userId
	 * @return List<FootPrintBean> 返回类型
	 * @throws
	 */
	public List<FootPrintBean> queryAllFootPrint(String userId) {
		// Only this user's footprints, newest first by createDate.
		QueryBuilder<FootPrintBean> qb = new QueryBuilder<FootPrintBean>(FootPrintBean.class).where("userId = ?",new String[] {userId}).appendOrderDescBy("createDate");
		return DbUtils.newInstance().getLiteOrm().query(qb);
	}
	
	/**
	 * 插入或更新
	 * @Title: addOrUpateFootPrint
	 * @Description: 
	 * @param bean 足迹
	 * @return long 如果是-1则更新数据库失败
	 * @throws
	 */
	public long addOrUpateFootPrint(FootPrintBean bean) {
		try {
			// Any exception maps to -1, which callers read as a failed write.
			return  DbUtils.newInstance().getLiteOrm().single().save(bean);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * @Title: deleteFootPrint
	 * @Description: 删除足迹
	 * @param videoId
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean deleteFootPrint(String videoId) {
		boolean flag = false;
		try {
			// The condition has no userId, so every footprint for this videoId is removed,
			// whatever the user.
			WhereBuilder wb = WhereBuilder.create(FootPrintBean.class).where("videoId =?", new String[] {videoId});
			if (DbUtils.newInstance().getLiteOrm().delete(wb) > 0) {
				flag = true;
			}
		} catch (Exception e) {
			
		}
		return flag;
	}
	
	/**
	 * @Title: deleteFootPrintAll
	 * @Description: 删除所有足迹
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean deleteFootPrintAll() {
		boolean flag = false;
		try {
			// No where clause, so footprints of all users are cleared.
			WhereBuilder wb = WhereBuilder.create(FootPrintBean.class);
			if (DbUtils.newInstance().getLiteOrm().delete(wb) > 0) {
				flag = true;
			}
		} catch (Exception e) {
			
		}
		return flag;
	}

}
