// Stand-in for DataFixerUpper MapCodec: only unit codecs, whose value the host can decode.
package com.mojang.serialization;

import java.util.function.Supplier;

public abstract class MapCodec<A> {
    // Host: the decoded value.
    public abstract A decodeUnit();

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            public A decodeUnit() { return value.get(); }
        };
    }
}
