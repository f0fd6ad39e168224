// Stand-in for the Umeng social SDK: a platform on the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String mKeyword;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
    }
}
