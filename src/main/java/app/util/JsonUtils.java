/*
 * Keeps one ObjectMapper, configured once when the class loads, for turning JSON text into objects
 * and objects back into JSON. fromJson and toJson both return strings untouched. Either one turns
 * a Jackson failure into a logged error and a null result, so callers check for null instead of
 * catching exceptions.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class JsonUtils {

    public static final String TAG = "d";

    /**
     * Public and shared by every caller, so changing its configuration anywhere changes how every
     * conversion here behaves.
     */
    public static final ObjectMapper objectMapper = new ObjectMapper();

    static {
        //忽略未知属性
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        //非数字的数值(NaN 等)用引号
        objectMapper.configure(JsonGenerator.Feature.QUOTE_NON_NUMERIC_NUMBERS, true);
        // 忽略空Bean转json的错误
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        // 不序列化值为 null 的字段
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
        //关闭未知属性解析出错
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Lets Jackson build Kotlin classes through their constructors, which covers Kotlin data
        // classes that have no no-argument constructor.
        objectMapper.registerModule(new KotlinModule.Builder().build());
    }

    /**
     * json 反序列化为对象
     * @param jsonStr 需要解析的json字符串
     * @param clazz 类型
     * @param <T> 类型
     * @return 返回对象
     */
    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // Asking for String returns the raw text without parsing it, so the JSON text "\"a\""
        // comes back with its quotes still on.
        if (String.class.equals(clazz)) {
            return (T) jsonStr;
        }
        try {
            return objectMapper.readValue(jsonStr, clazz);
        } catch (IOException e) {
            Log.e(TAG, "json解析错误 --> " + e.toString());
        }
        return null;
    }

    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }
        // A String is returned as it is, not written as a quoted JSON string, so toJson("a") gives
        // a rather than "a".
        if (String.class.equals(object.getClass())) {
            return (String) object;
        }
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            Log.e(TAG, "json解析错误 --> " + e.toString());
        }
        return null;
    }
}
