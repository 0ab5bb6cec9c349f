/*
 * Builds a new FontId named default_12x24 on every call.
 */
package com.zalredor.sanma.Font;

import com.zalredor.AndroidGameLib.Font.FontId;

public class FontUtil{
    static public FontId GetFointId_12x24(){
        return new FontId("default_12x24");
    }
}
