/*
 * Declares one operation, inter, taking a raw Class argument.
 */
package com.pritelix.mevideos.app.db;

/**
 * 数据库对外操作
 *
 */

public interface DbInterfaceImpl
{

    void inter(Class clazz);
}
