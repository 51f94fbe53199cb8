// Stand-in for Matisse (com.zhihu.matisse.internal.entity.CaptureStrategy).
package com.zhihu.matisse.internal.entity;

/** Where photos taken from the picker go: a public or private Pictures folder, shared through authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
