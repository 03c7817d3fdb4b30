/*
 * Captures T from the concrete subclass's generic superclass at construction and leaves parsing of
 * the OkHttp response to subclasses. Subclasses must extend it with a concrete class argument.
 */
package com.app.base.net.parser;

import okhttp3.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("rawtypes")
public abstract class AbstractParser<T> {

    /**
     * 回调的泛型
     */
    public Type mType;

    public AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            // A nested argument such as List<User> fails this cast.
            mType = (Class) ((ParameterizedType) superclass).getActualTypeArguments()[0];
            return;
        }
        throw new IllegalArgumentException("Generic types cannot be retrieved !");
    }

    /**
     * 子类必须实现此方法，返回解析的数据
     */
    public abstract T parse(Response response);

}
