/*
 * Serializes values to JSON text with the given Gson and parses them back using the TypeToken's
 * full generic type, so parameterized types such as lists keep their element type on read.
 */
package de.elnonix.mail.stores;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonSerializer<T> implements DataSerializer<T, String> {

    private final Gson gson;
    private final TypeToken<? extends T> classOfT;

    public GsonSerializer(Gson gson, TypeToken<? extends T> classOfT) {
        this.gson = gson;
        this.classOfT = classOfT;
    }

    @Override
    public String write(T value) {
        return gson.toJson(value);
    }

    @Override
    public T read(String key) {
        return gson.fromJson(key, classOfT.getType());
    }
}
