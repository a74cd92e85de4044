package de.elnonix.mail.stores;

import com.google.common.base.Optional;

import de.elnonix.mail.content.Store;

/**
 * Holds a single T under one fixed key in a string store, converting it through the serializer on
 * every call.
 */
public class DataStore<T> implements Store<T> {

    private final KeyValueStore<String> stringStore;
    private final DataSerializer<T, String> stringSerializer;
    private final T defaultValue;
    private final String key;

    public DataStore(KeyValueStore<String> stringStore, DataSerializer<T, String> stringSerializer, T defaultValue, String key) {
        this.stringStore = stringStore;
        this.stringSerializer = stringSerializer;
        this.defaultValue = defaultValue;
        this.key = key;
    }

    @Override
    public void store(T value) {
        stringStore.store(key, stringSerializer.write(value));
    }

    @Override
    public Optional<T> get() {
        // Absent when no string is stored or when read returns null.
        Optional<String> willBeOptional = stringStore.get(key);
        if(willBeOptional.isPresent()){
            return Optional.fromNullable(stringSerializer.read(willBeOptional.get()));
        } else {
            return Optional.absent();
        }
    }

    @Override
    public T getOrDefault() {
        // The default is used when nothing is stored or the stored text reads as null, not when
        // the stored text fails to parse.
        return get().or(defaultValue);
    }

}
