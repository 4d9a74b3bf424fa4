/*
 * Builds cache file names from video URLs, keeping the tail of a long URL or falling back to an
 * MD5 hash.
 */
package com.sun.chat.dory.utilsdory;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class FileNameDoryGenerator implements FileNameGenerator {

    /**
     * 根据url的md5
     * 如果视频url不符合规则（长度不够）
     */
    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        int lastIndexOf = url.lastIndexOf(".");
        // With the last dot past index 18, the name is the 18 characters before it plus the rest;
        // a dot at 30 gives the substring from 12.
        if (url.length() > 18 && lastIndexOf > 18) {
            return url.substring(lastIndexOf - 18);
        }
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // An extension is kept only after the last slash and when it has at most four characters,
        // so "mp4" passes and "mpeg4" yields "".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 6 > url.length() ? url.substring(dotIndex + 1, url.length()) : "";
    }


}
