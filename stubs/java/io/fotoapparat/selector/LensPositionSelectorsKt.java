// Stand-in for Fotoapparat (not served): lens selectors (the first available lens at the wanted side, or null).
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class LensPositionSelectorsKt {

    private LensPositionSelectorsKt() {
    }

    public static Function1<Iterable<? extends LensPosition>, LensPosition> front() {
        return lenses -> pick(lenses, LensPosition.Front);
    }

    public static Function1<Iterable<? extends LensPosition>, LensPosition> back() {
        return lenses -> pick(lenses, LensPosition.Back);
    }

    private static LensPosition pick(Iterable<? extends LensPosition> lenses, LensPosition wanted) {
        for (LensPosition lens : lenses) {
            if (lens == wanted) {
                return lens;
            }
        }
        return null;
    }
}
