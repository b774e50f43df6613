/*
 * Holds one flexible IVR menu entry. The checked flag can be changed on the screen before the
 * selection is sent.
 */
package com.zenmefen.oim.models;

/** An entry of the flexible IVR menu: its id, its name and whether the line picked it. */
public class FlexiIVRVO {

    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * This changes only this object; nothing reaches the service until the caller sends the list.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
