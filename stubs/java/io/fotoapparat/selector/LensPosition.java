// Stand-in for Fotoapparat (not served): the camera's lens.
package io.fotoapparat.selector;

public enum LensPosition {
    Front, Back, External
}
