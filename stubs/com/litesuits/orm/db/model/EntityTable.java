/*
 * Stand-in for the LiteOrm 1.9 library: how one bean class maps to a table, read by reflection
 * from its fields and annotations (@Table, @PrimaryKey, @Column, @Ignore).
 */
package com.litesuits.orm.db.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EntityTable {

    private static final Map<Class<?>, EntityTable> CACHE = new ConcurrentHashMap<>();

    public final Class<?> claxx;
    public final String name;
    /** The primary key, or null when the class has none. */
    public final Property key;
    public final AssignType keyAssign;
    /** Every stored field except the key. */
    public final List<Property> columns;

    private EntityTable(Class<?> claxx, String name, Property key, AssignType keyAssign, List<Property> columns) {
        this.claxx = claxx;
        this.name = name;
        this.key = key;
        this.keyAssign = keyAssign;
        this.columns = Collections.unmodifiableList(columns);
    }

    public static EntityTable of(Class<?> claxx) {
        EntityTable table = CACHE.get(claxx);
        if (table == null) {
            table = build(claxx);
            CACHE.put(claxx, table);
        }
        return table;
    }

    private static EntityTable build(Class<?> claxx) {
        Table tableAnnotation = claxx.getAnnotation(Table.class);
        String name = tableAnnotation != null && tableAnnotation.value().trim().length() > 0
                ? tableAnnotation.value().trim()
                : claxx.getName().replace('.', '_').replace('$', '_');

        Property key = null;
        AssignType keyAssign = null;
        Property fallbackKey = null;
        List<Property> columns = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            String className = c.getName();
            if (className.startsWith("java.") || className.startsWith("android.")) break;
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || Modifier.isFinal(modifiers)
                        || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                int kind = Property.kindOf(field.getType());
                if (kind == 0) continue;
                Column column = field.getAnnotation(Column.class);
                String columnName = column != null && column.value().trim().length() > 0
                        ? column.value().trim() : field.getName();
                if (!seen.add(columnName.toLowerCase())) continue;
                Property property = new Property(columnName, field, kind);
                PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                if (primaryKey != null && key == null) {
                    key = property;
                    keyAssign = primaryKey.value();
                } else {
                    if (fallbackKey == null && (columnName.equals("id") || columnName.equals("_id"))) {
                        fallbackKey = property;
                    }
                    columns.add(property);
                }
            }
        }
        if (key == null && fallbackKey != null) {
            // without @PrimaryKey a field named id or _id is the key
            key = fallbackKey;
            keyAssign = fallbackKey.isIntegral() ? AssignType.AUTO_INCREMENT : AssignType.BY_MYSELF;
            columns.remove(fallbackKey);
        }
        if (key != null && keyAssign == AssignType.AUTO_INCREMENT && !key.isIntegral()) {
            keyAssign = AssignType.BY_MYSELF;
        }
        return new EntityTable(claxx, name, key, keyAssign, columns);
    }

    /** Every stored property, the key first. */
    public List<Property> allProperties() {
        List<Property> all = new ArrayList<>(columns.size() + 1);
        if (key != null) all.add(key);
        all.addAll(columns);
        return all;
    }

    public boolean isAutoIncrement() {
        return key != null && keyAssign == AssignType.AUTO_INCREMENT;
    }

    /** True when the bean's auto-increment key has not been assigned yet (null or 0). */
    public boolean hasUnassignedKey(Object entity) {
        if (!isAutoIncrement()) return false;
        Object value = key.getFieldValue(entity);
        return value == null || ((Number) value).longValue() == 0;
    }

    /** A new, empty bean: by its no-argument constructor, else allocated without one. */
    public Object newInstance() {
        try {
            Constructor<?> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            // no such constructor: fall through
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + claxx.getName(), e);
        }
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, claxx);
        } catch (Exception e) {
            // not available: try the declared constructors with neutral arguments
        }
        for (Constructor<?> constructor : claxx.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = neutralValue(types[i]);
            }
            try {
                constructor.setAccessible(true);
                return constructor.newInstance(args);
            } catch (Exception e) {
                // try the next one
            }
        }
        throw new IllegalStateException("cannot create " + claxx.getName());
    }

    private static Object neutralValue(Class<?> type) {
        if (!type.isPrimitive()) return type == String.class ? "" : null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return 0;
    }
}
