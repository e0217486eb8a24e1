package com.brivonex.utils.json;

import c.af;
import c.l.b.ak;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.HashMap;
import java.util.List;

@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J.\u0010\u0003\u001a\n\u0012\u0004\u0012\u0002H\u0005\u0018\u00010\u0004\"\u0004\b\0\u0010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00072\u000e\u0010\b\u001a\n\u0012\u0004\u0012\u0002H\u0005\u0018\u00010\tJ+\u0010\n\u001a\u0004\u0018\u0001H\u0005\"\u0004\b\0\u0010\u00052\b\u0010\u000b\u001a\u0004\u0018\u00010\u00072\f\u0010\b\u001a\b\u0012\u0004\u0012\u0002H\u00050\t\u00a2\u0006\u0002\u0010\fJ.\u0010\r\u001a\u00020\u00072&\u0010\u000e\u001a\"\u0012\u0004\u0012\u00020\u0007\u0012\u0006\u0012\u0004\u0018\u00010\u00010\u000fj\u0010\u0012\u0004\u0012\u00020\u0007\u0012\u0006\u0012\u0004\u0018\u00010\u0001`\u0010J\u0010\u0010\u0011\u001a\u00020\u00072\b\u0010\u0012\u001a\u0004\u0018\u00010\u0001\u00a8\u0006\u0013", aGs = {"Lcom/brivonex/utils/json/JsonUtil;", "", "()V", "parseJsonToList", "", "T", "json", "", "clazz", "Ljava/lang/Class;", "parseJsonToObj", "jsonData", "(Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;", "parseMapToJson", "map", "Ljava/util/HashMap;", "Lkotlin/collections/HashMap;", "parseObjToJson", "obj", "utils_release"}, k = 1)
public final class JsonUtil {
    public static final JsonUtil INSTANCE = new JsonUtil();

    private JsonUtil() {
    }

    public final String parseObjToJson(Object obj) {
        try {
            String jSONString = JSON.toJSONString(obj);
            ak.q(jSONString, "JSON.toJSONString(obj)");
            return jSONString;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final <T> T parseJsonToObj(String jsonData, Class<T> clazz) {
        ak.u(clazz, "clazz");
        T t;
        try {
            t = JSON.parseObject(jsonData, clazz);
        } catch (JSONException e) {
            e.printStackTrace();
            t = null;
        }
        return t;
    }

    public final String parseMapToJson(HashMap<String, Object> map) {
        ak.u(map, "map");
        String jSONString = JSON.parseObject(JSON.toJSONString(map)).toJSONString();
        ak.q(jSONString, "json.toJSONString()");
        return jSONString;
    }

    public final <T> List<T> parseJsonToList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
