/*
 * Rajawali material with an opaque red base color and a dim grey ambient term, starting with an
 * empty texture list and an empty handle map.
 */
package com.rallevio.earth3d.rajawali3d;

import java.util.ArrayList;
import java.util.HashMap;

import org.rajawali3d.materials.Material;

public class MaterialBorder extends Material {
    public MaterialBorder(Object ctx) {
        super();

        mTextureList = new ArrayList<>();
        mTextureHandles = new HashMap<>();

        // RGBA red at full alpha.
        setColor(new float[]{1f, 0, 0, 1f});
        setAmbientColor(new float[]{0.2f, 0.2f, 0.2f});
        setAmbientIntensity(0.3f, 0.3f, 0.3f);
    }
}
