/*
 * Lets Jackson deserialize to a Type built at runtime by returning that Type from getType instead
 * of the declared argument.
 */
package com.app.base.net.parser;

import com.fasterxml.jackson.core.type.TypeReference;

import java.lang.reflect.Type;

// 获得泛型类的实际类型
public class JacksonType<T> extends TypeReference<T> {

    private Type mType;

    public JacksonType(Type mType) {
        this.mType = mType;
    }

    @Override
    public Type getType() {
        return mType;
    }
}
