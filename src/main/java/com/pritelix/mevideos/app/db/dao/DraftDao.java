/*
 * Singleton DAO for publish drafts (PublishDraft) that uses the shared DbUtils LiteOrm. It can
 * save a draft, look one up or delete it by id, delete all drafts of a user, and move drafts
 * stored under a fixed userId to a real user. Most methods turn exceptions into -1, false or null,
 * but updateUserId lets them propagate.
 */
package com.pritelix.mevideos.app.db.dao;

import com.pritelix.mevideos.app.bean.PublishDraft;
import com.pritelix.mevideos.app.db.DbUtils;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

public class DraftDao {
	
	private static DraftDao dao;
	
	private DraftDao() {
	}
	
	public static DraftDao getInstance() {
		if(dao == null){
			dao = new DraftDao();
			
		}
		return dao;
	}
	
	/**
	 * 查询所有草稿
	 * @Title: queryAllFootPrint
	 * @Description: 
	 * @param userId 未使用
	 * @return List<PublishDraft> 返回类型
	 * @throws
	 */
	public List<PublishDraft> queryAllFootPrint(String userId) {
		return DbUtils.newInstance().getLiteOrm().query(PublishDraft.class);
	}
	
	/**
	 * 插入或更新草稿
	 * @Title: addOrUpateFootPrint
	 * @Description: 
	 * @param bean 草稿
	 * @return long 如果是-1则更新数据库失败
	 * @throws
	 */
	public long addOrUpateFootPrint(PublishDraft bean) {
		try {
			return  DbUtils.newInstance().getLiteOrm().single().save(bean);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * @Title: deleteFootPrint
	 * @Description: 删除草稿
	 * @param id 草稿id
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean deleteFootPrint(String id) {
		boolean flag = false;
		try {
			// Deletes by the id column; true only when at least one row matched, and any exception
			// leaves the result false.
			WhereBuilder wb = WhereBuilder.create(PublishDraft.class).where("id =?", new String[] {id});
			if (DbUtils.newInstance().getLiteOrm().delete(wb) > 0) {
				flag = true;
			}
		} catch (Exception e) {
			
		}
		return flag;
	}
	/**
	 * 根据ID查询草稿
	 * @param id
	 * @return
	 */
	public PublishDraft queryById(String id) {
		try {
			// The id is passed as a String, unlike the Long.parseLong lookups in the other DAOs;
			// any failure yields null.
			return DbUtils.newInstance().getLiteOrm().queryById(id, PublishDraft.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Removes every draft whose userId column equals the argument; a user with no drafts gives
	 * false.
	 */
	public boolean deleteFootPrintAll(String userId) {
		boolean flag = false;
		try {
			WhereBuilder wb = WhereBuilder.create(PublishDraft.class).where("userId =?", new String[] {userId});
			if (DbUtils.newInstance().getLiteOrm().delete(wb) > 0) {
				flag = true;
			}
		} catch (Exception e) {

		}
		return flag;
	}

	/**更改草稿userId**/
	public long updateUserId(String userId) {
		// Selects only the rows whose userId equals the literal in this where clause.
		WhereBuilder wb = WhereBuilder.create(PublishDraft.class)
				.where("userId =?", new String[] {"00000"});
		// Only the userId column is rewritten, set to the given value; the other draft columns
		// keep their values.
		ColumnsValue cv = new ColumnsValue(new String[] { "userId" },
				new String[] { userId});
		// No try block here, so any ORM exception reaches the caller; ConflictAlgorithm.None adds
		// no conflict clause to the update.
		return  DbUtils.newInstance().getLiteOrm().single().update(wb, cv,
				ConflictAlgorithm.None);
	}
}
