// Stand-in for AndroidVideoCache (com.danikula.videocache, com.danikula:videocache 2.7.1): names a url's cache file.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
