/*
 * Stand-in for the LiteOrm 1.9 library: one stored field of a bean, with its column, its SQLite
 * type and the conversions between the field value and what SQLite keeps.
 */
package com.litesuits.orm.db.model;

import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class Property {

    static final int STRING = 1;
    static final int INT = 2;
    static final int LONG = 3;
    static final int SHORT = 4;
    static final int BYTE = 5;
    static final int BOOLEAN = 6;
    static final int DOUBLE = 7;
    static final int FLOAT = 8;
    static final int CHAR = 9;
    static final int BYTES = 10;
    static final int DATE = 11;
    static final int ENUM = 12;
    /** Any other Serializable value, kept as a serialized BLOB. */
    static final int SERIAL = 13;

    public final String column;
    public final Field field;
    private final int kind;

    Property(String column, Field field, int kind) {
        this.column = column;
        this.field = field;
        this.kind = kind;
        field.setAccessible(true);
    }

    /** The kind of a field type, or 0 when such a field cannot be stored. */
    static int kindOf(Class<?> type) {
        if (type == String.class) return STRING;
        if (type == int.class || type == Integer.class) return INT;
        if (type == long.class || type == Long.class) return LONG;
        if (type == short.class || type == Short.class) return SHORT;
        if (type == byte.class || type == Byte.class) return BYTE;
        if (type == boolean.class || type == Boolean.class) return BOOLEAN;
        if (type == double.class || type == Double.class) return DOUBLE;
        if (type == float.class || type == Float.class) return FLOAT;
        if (type == char.class || type == Character.class) return CHAR;
        if (type == byte[].class) return BYTES;
        if (Date.class.isAssignableFrom(type)) return DATE;
        if (type.isEnum()) return ENUM;
        if (Serializable.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type)
                || Map.class.isAssignableFrom(type)) {
            return SERIAL;
        }
        return 0;
    }

    public String sqlType() {
        switch (kind) {
            case INT:
            case LONG:
            case SHORT:
            case BYTE:
            case BOOLEAN:
            case DATE:
                return "INTEGER";
            case DOUBLE:
            case FLOAT:
                return "REAL";
            case BYTES:
            case SERIAL:
                return "BLOB";
            default:
                return "TEXT";
        }
    }

    public boolean isIntegral() {
        return kind == INT || kind == LONG || kind == SHORT || kind == BYTE;
    }

    /** The field's raw value. */
    public Object getFieldValue(Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field's value in the form it is bound to a statement: Long, Double, String, byte[] or null. */
    public Object getValue(Object entity) {
        return toSql(getFieldValue(entity));
    }

    /** Converts a field value (or a value given for this column) to what is bound. */
    public Object toSql(Object value) {
        if (value == null) return null;
        switch (kind) {
            case BOOLEAN:
                return value instanceof Boolean ? (((Boolean) value) ? 1L : 0L) : value;
            case DATE:
                return value instanceof Date ? ((Date) value).getTime() : value;
            case ENUM:
                return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
            case CHAR:
                return value.toString();
            case SERIAL:
                return value instanceof Serializable ? serialize((Serializable) value) : null;
            default:
                return value;
        }
    }

    /** Sets a whole-number key (such as a new row id) into the field. */
    public void setKey(Object entity, long id) {
        Object value;
        switch (kind) {
            case INT:
                value = (int) id;
                break;
            case SHORT:
                value = (short) id;
                break;
            case BYTE:
                value = (byte) id;
                break;
            case LONG:
                value = id;
                break;
            case STRING:
                value = String.valueOf(id);
                break;
            default:
                return;
        }
        set(entity, value);
    }

    /** Reads this column from the cursor's current row into the field; SQL NULL leaves a primitive as it is. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void read(Object entity, Cursor cursor, int index) {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) set(entity, null);
            return;
        }
        Object value;
        switch (kind) {
            case STRING:
                value = cursor.getString(index);
                break;
            case INT:
                value = cursor.getInt(index);
                break;
            case LONG:
                value = cursor.getLong(index);
                break;
            case SHORT:
                value = cursor.getShort(index);
                break;
            case BYTE:
                value = (byte) cursor.getInt(index);
                break;
            case BOOLEAN:
                value = cursor.getLong(index) != 0;
                break;
            case DOUBLE:
                value = cursor.getDouble(index);
                break;
            case FLOAT:
                value = cursor.getFloat(index);
                break;
            case CHAR: {
                String s = cursor.getString(index);
                if (s == null || s.isEmpty()) return;
                value = s.charAt(0);
                break;
            }
            case BYTES:
                value = cursor.getBlob(index);
                break;
            case DATE:
                try {
                    value = type.getConstructor(long.class).newInstance(cursor.getLong(index));
                } catch (Exception e) {
                    value = new Date(cursor.getLong(index));
                }
                break;
            case ENUM:
                try {
                    value = Enum.valueOf((Class<Enum>) type, cursor.getString(index));
                } catch (IllegalArgumentException e) {
                    return;
                }
                break;
            case SERIAL:
                value = deserialize(cursor.getBlob(index));
                if (value != null && !type.isInstance(value)) return;
                break;
            default:
                return;
        }
        set(entity, value);
    }

    private void set(Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] serialize(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            // a value holding something that cannot be serialized is stored as NULL
            return null;
        }
    }

    private static Object deserialize(byte[] data) {
        if (data == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // a value stored by an older version of the class reads as null
            return null;
        }
    }
}
