package com.jalsaren.intruder.ui;

/**
 * One intruder photo of the grid; path is the uri the image loader reads.
 */
class SelfieItem {

    private final String path;
    private boolean selected;

    SelfieItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
