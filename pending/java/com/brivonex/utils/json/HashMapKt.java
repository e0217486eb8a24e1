package com.brivonex.utils.json;

import c.af;

import java.util.HashMap;

@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0\u0014\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\u001a&\u0010\0\u001a\"\u0012\u0004\u0012\u00020\u0002\u0012\u0006\u0012\u0004\u0018\u00010\u00030\u0001j\u0010\u0012\u0004\u0012\u00020\u0002\u0012\u0006\u0012\u0004\u0018\u00010\u0003`\u0004\u00a8\u0006\u0005", aGs = {"getHashMap", "Ljava/util/HashMap;", "", "", "Lkotlin/collections/HashMap;", "utils_release"}, k = 2)
public final class HashMapKt {
    public static final HashMap<String, Object> getHashMap() {
        return new HashMap<>();
    }
}
