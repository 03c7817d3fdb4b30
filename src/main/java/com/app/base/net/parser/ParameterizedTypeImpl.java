/*
 * Describes a generic type built at runtime from a raw class, an optional owner and argument
 * types. For example, raw HttpResult with argument User stands for HttpResult<User>.
 */
package com.app.base.net.parser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type[] args;

    private final Type owner;

    private final Class raw;

    public ParameterizedTypeImpl(Class raw, Type... args) {
        this(null, raw, args);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return this.args;
    }

    @Override
    public Type getOwnerType() {
        return this.owner;
    }

    @Override
    public Type getRawType() {
        return this.raw;
    }

    public ParameterizedTypeImpl(Type owner, Class raw, Type... args) {
        this.owner = owner;
        this.raw = raw;
        // A null varargs array becomes an empty one, so getActualTypeArguments never returns null.
        this.args =  (args == null ? new Type[0] : args);
    }
}
