/*
 * Item record that adds a source and a target file path to ItemInfo's fields.
 */
package com.valsanor.splicingpicture.entity;

public class CropInfo extends ItemInfo {
    public String sourcePath;
    public String targetPath;
}
