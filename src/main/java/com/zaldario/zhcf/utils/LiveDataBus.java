package com.zaldario.zhcf.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Event bus on LiveData, one channel per key. An observer receives the values posted after it
 * registered (delivered once its owner is at least STARTED, so a screen in the background gets the
 * last one when it comes back), never a value posted before it registered.
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public synchronized MutableLiveData<Object> with(String key) {
        BusLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            bus.put(key, liveData);
        }
        return liveData;
    }

    private static final class BusLiveData<T> extends MutableLiveData<T> {
        /** Counts the values set, on the main thread. */
        private int version = 0;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
            final int start = version;
            super.observe(owner, new Observer<T>() {
                private int seen = start;

                @Override
                public void onChanged(T t) {
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
