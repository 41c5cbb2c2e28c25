/*
 * Fixed built-in theme with the reserved id ::classic and version 0, whose title is a localized
 * string read through the library context. Its thumbnail, preview, pattern and pin code images
 * come from fixed remote addresses, it supplies its own background color, and it reports itself as
 * not customizable.
 */
package com.jalsaren.theme.themes;

import com.jalsaren.applocklib.Strings;
import com.jalsaren.applocklib.base.AppLockLib;

final class ClassicTheme extends ThemeItem {

    @Override
    public String getId() {
        return "::classic";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getTitle() {
        // Looked up on each call, so the text follows the context's current configuration.
        return AppLockLib.getContext().getString(Strings.applock_classic_theme);
    }

    @Override
    public String getThumbnailUrl() {
        return "http://img.static.example/applock/standalone/default/t.png";
    }

    @Override
    public String getPreviewUrl() {
        return "http://img.static.example/applock/standalone/default/tk.png";
    }

    @Override
    public String getPatternUrl() {
        return "http://img.static.example/applock/standalone/default/pp.png";
    }

    @Override
    public String getPincodeUrl() {
        return "http://img.static.example/applock/standalone/default/pk.png";
    }

    @Override
    public int getBackgroundColor() {
        // Packed as ARGB, so the leading ff byte makes the color fully opaque.
        return 0xff33b944;
    }

    @Override
    public boolean isCustomizable() {
        return false;
    }
}
