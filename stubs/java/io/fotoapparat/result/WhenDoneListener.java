// Stand-in for Fotoapparat (not served): told when a result is ready.
package io.fotoapparat.result;

public interface WhenDoneListener<T> {
    void whenDone(T result);
}
