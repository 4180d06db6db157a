/*
 * Item record that adds a shade type string to ItemInfo's fields.
 */
package com.valsanor.splicingpicture.entity;

public class ShadeInfo extends ItemInfo {

    public String shadeType;
}
