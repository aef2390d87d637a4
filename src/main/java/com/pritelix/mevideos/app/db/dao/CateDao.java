/*
 * Singleton DAO that stores the interest categories (InterestCatesBean) through the shared DbUtils
 * LiteOrm. Saving replaces the stored set: the existing rows are deleted first, then the new list
 * is saved. Both delete methods remove every category row and report whether at least one row went
 * away.
 */
package com.pritelix.mevideos.app.db.dao;

import com.pritelix.mevideos.app.bean.http.InterestCatesBean;
import com.pritelix.mevideos.app.db.DbUtils;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.socks.library.KLog;

import java.util.List;

public class CateDao {
	
	private static CateDao dao;
	
	private CateDao() {
	}
	
	public static CateDao getInstance() {
		if(dao == null){
			dao = new CateDao();
			
		}
		return dao;
	}
	
	/**
	 * 查询所有感兴趣的分类
	 * @return
	 */
	public List<InterestCatesBean> queryAllCates() {
		QueryBuilder<InterestCatesBean> qb = new QueryBuilder<InterestCatesBean>(InterestCatesBean.class);
		return DbUtils.newInstance().getLiteOrm().query(qb);
	}
	
	/**
	 * 插入或更新，先删除已有分类
	 * @Title: addOrUpateCates
	 * @Description: 
	 * @param cates 分类列表
	 * @return long 如果是-1则更新数据库失败
	 * @throws
	 */
	public long addOrUpateCates(List<InterestCatesBean> cates) {
		try {
			// Old rows are cleared only for a non-empty list, so passing null or an empty list
			// leaves the stored categories untouched; the delete result is only logged.
			if(cates!=null&& cates.size()>0){
				KLog.e("insert de:"+deleteCates());
			}
			// Any exception from either the delete or the save is caught and turned into -1.
			return  DbUtils.newInstance().getLiteOrm().single().save(cates);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * @Title: deleteCates
	 * @Description: 删除感兴趣的分类
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean deleteCates() {
		try {
			WhereBuilder wb = WhereBuilder.create(InterestCatesBean.class);
			// A WhereBuilder with no where clause matches every row, so this empties the table; an
			// already empty table gives false.
			return DbUtils.newInstance().getLiteOrm().delete(wb) >0;
		} catch (Exception e) {
		    KLog.e("sql exception: "+e.getMessage());
			return false;
		}
	}
	
	/**
	 * @Title: deleteFootPrintAll
	 * @Description: 删除所有感兴趣的分类
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean deleteFootPrintAll() {
		// Same full-table delete as deleteCates, except an exception is swallowed silently and
		// false is returned.
		boolean flag = false;
		try {
			WhereBuilder wb = WhereBuilder.create(InterestCatesBean.class);
			if (DbUtils.newInstance().getLiteOrm().delete(wb) > 0) {
				flag = true;
			}
		} catch (Exception e) {
			
		}
		return flag;
	}
}
