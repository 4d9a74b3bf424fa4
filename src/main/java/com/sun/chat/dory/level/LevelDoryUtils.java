/*
 * Maps a user level, an integer expected in 0 to 20, to diamond thresholds, a progress value and
 * the drawable resources shown for that level. A single shared instance, reached through
 * getInstance, fills a list of 21 cumulative thresholds on first use. getLevelDiamondDory reads
 * that list, and the upgrade, difference and progress methods build on it to work out how far a
 * user has got between the current and the next threshold. The other methods are switch tables.
 * They put a frame, badge or entry background into a view, or return a badge id or page index, and
 * group the higher levels into shared bands of two or six.
 */
package com.sun.chat.dory.level;

import android.view.View;
import android.widget.ImageView;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;

import java.util.ArrayList;
import java.util.List;

//用户等级
public class LevelDoryUtils {


    /**
     * Holds the threshold strings and is shared through the single instance. It stays empty until
     * getLevelDiamondList fills it. Because it is public, anything added or removed from outside
     * shifts the index every level is looked up by.
     */
    public List<String> list = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which happens
     * on the first getInstance call, and class initialization runs only once.
     */
    public static class SingletonHolder {

        public static final LevelDoryUtils INSTANCE = new LevelDoryUtils();
    }

    public static LevelDoryUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }


    //等级钻石
    public List<String> getLevelDiamondList() {
        // The list is filled only while it reports empty, so the 21 entries are added once and
        // later calls return the same list. Index i holds the cumulative diamonds needed for level
        // i. The values run from 0 at level 0 to 400,000,000 at level 20 and climb in a 1, 4, 7
        // pattern per power of ten from 100.
        if (CommonDoryUtil.isEmpty(list)) {
            // Values are stored as decimal strings, so every reader has to parse them, as
            // getLevelDiamondDory does with Long.parseLong.
            list.add(0 + "");
            list.add(100 + "");
            list.add(400 + "");
            list.add(700 + "");
            list.add(1_000 + "");
            list.add(4_000 + "");
            list.add(7_000 + "");
            list.add(10_000 + "");
            list.add(40_000 + "");
            list.add(70_000 + "");
            list.add(100_000 + "");
            list.add(400_000 + "");
            list.add(700_000 + "");
            list.add(1_000_000 + "");
            list.add(4_000_000 + "");
            list.add(7_000_000 + "");
            list.add(10_000_000 + "");
            list.add(40_000_000 + "");
            list.add(70_000_000 + "");
            list.add(100_000_000 + "");
            list.add(400_000_000 + "");
        }
        return list;
    }


    //用户头像框
    public void setUserAvatarFrameDory(ImageView ivFrame, int userLevel, boolean isVip) {
        // VIP users get the frame set from setVipAvatarFrameDory and all others the set from
        // setCommonAvatarFrameDory; both group levels the same way.
        if (isVip) {
            setVipAvatarFrameDory(ivFrame, userLevel);
        } else {
            setCommonAvatarFrameDory(ivFrame, userLevel);
        }
    }

    //升级所需钻石
    public long getUpGradationDiamondDory(int level, long diamond) {
        // Returns the diamonds earned beyond the current level's threshold. For example, level 3
        // (threshold 700) with 900 diamonds gives 200. The result is negative if the total is
        // below the threshold.
        return diamond - getLevelDiamondDory(level);
    }

    //等级所需钻石
    public long getLevelDiamondDory(int level) {
        // Math.min caps the index at 20, the last entry, so level 25 reads 400,000,000 just like
        // level 20. A negative level is not capped and makes get throw IndexOutOfBoundsException.
        // Going through getLevelDiamondList makes sure the table is filled before the read.
        return Long.parseLong(getLevelDiamondList().get(Math.min(20, level)));
    }

    //升级的钻石
    public long getDifferenceDiamondDory(int level) {
        // Returns the width of the current level's band, threshold(level + 1) minus
        // threshold(level): level 3 gives 1,000 - 700 = 300. From level 20 up, both reads are
        // capped to index 20, so the result is 0.
        long starDiamond = getLevelDiamondDory(level);
        long diamond = getLevelDiamondDory(level + 1);
        return diamond - starDiamond;
    }

    //等级进度条
    public int getLevelProgressDory(int level, long diamond) {
        long upgradationDiamond = getUpGradationDiamondDory(level, diamond);
        long differenceDiamond = getDifferenceDiamondDory(level);
        // A zero width only arises at level 20 or above. Returning 0 there keeps the float
        // division from producing infinity or NaN.
        if (differenceDiamond == 0) {
            return 0;
        }
        // Progress is on a 0 to 1000 scale. With level 3 and 900 diamonds, 200 / 300 is about
        // 0.6667, times 1000 is 666.67, and the int cast truncates it to 666. The result is not
        // clamped, so a total past the next threshold gives more than 1000 and a total below the
        // current threshold gives a negative value.
        return (int) ((upgradationDiamond * 1.0f / differenceDiamond) * 1000);
    }


    //直播间进场
    public void setLiveEnterBgDory(ImageView ivBg, int userLevel) {
        // Entry backgrounds start at level 7 and change every two levels up to 14, and one image
        // is shared by 15 to 20. Levels 0 to 6, levels above 20 and negative levels reach the
        // default, which passes resource id 0 and so clears the image.
        switch (userLevel) {
            //白银
            case 7:
            case 8:
                ivBg.setImageResource(R.mipmap.ah);
                break;
            //黄金
            case 9:
            case 10:
                ivBg.setImageResource(R.mipmap.ai);
                break;
            //铂金
            case 11:
            case 12:
                ivBg.setImageResource(R.mipmap.ae);
                break;
            //钻石
            case 13:
            case 14:
                ivBg.setImageResource(R.mipmap.af);
                break;
            //王者
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                ivBg.setImageResource(R.mipmap.ag);
                break;
            default:
                ivBg.setImageResource(0);
                break;
        }
    }

    //直播间进场
    public void setLiveEnterBgDory2(View iv, View tvRoom, int userLevel) {
        // Uses the same bands and images as setLiveEnterBgDory but sets them as the view
        // background. Matched levels change only the background, never the visibility of iv or
        // tvRoom. A caller reusing these views after a default pass has to make iv visible and
        // hide tvRoom itself.
        switch (userLevel) {
            //白银
            case 7:
            case 8:
                iv.setBackgroundResource(R.mipmap.ah);
                break;
            //黄金
            case 9:
            case 10:
                iv.setBackgroundResource(R.mipmap.ai);
                break;
            //铂金
            case 11:
            case 12:
                iv.setBackgroundResource(R.mipmap.ae);
                break;
            //钻石
            case 13:
            case 14:
                iv.setBackgroundResource(R.mipmap.af);
                break;
            //王者
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                iv.setBackgroundResource(R.mipmap.ag);
                break;
            default:
                iv.setVisibility(View.GONE);
                tvRoom.setVisibility(View.VISIBLE);
                break;
        }
    }

    //普通用户头像框
    public final void setCommonAvatarFrameDory(ImageView ivFrame, int userLevel) {
        // Levels 1 to 6 each get their own frame, 7 to 14 share one frame per pair, and 15 to 20
        // share one. Level 0 clears the frame with resource id 0. The default, reached by negative
        // or above-20 values, sets nothing, so the view keeps whatever frame it already showed.
        switch (userLevel) {
            case 0:
                ivFrame.setImageResource(0);
                break;
            case 1:
                ivFrame.setImageResource(R.mipmap.je);
                break;
            case 2:
                ivFrame.setImageResource(R.mipmap.ji);
                break;
            case 3:
                ivFrame.setImageResource(R.mipmap.jj);
                break;
            case 4:
                ivFrame.setImageResource(R.mipmap.jk);
                break;
            case 5:
                ivFrame.setImageResource(R.mipmap.jl);
                break;
            case 6:
                ivFrame.setImageResource(R.mipmap.jm);
                break;
            case 7:
            case 8:
                ivFrame.setImageResource(R.mipmap.jn);
                break;
            case 9:
            case 10:
                ivFrame.setImageResource(R.mipmap.jo);
                break;
            //铂金
            case 11:
            case 12:
                ivFrame.setImageResource(R.mipmap.jf);
                break;
            //钻石
            case 13:
            case 14:
                ivFrame.setImageResource(R.mipmap.jg);
                break;
            //王者
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                ivFrame.setImageResource(R.mipmap.jh);
                break;
            default:
                break;
        }
    }

    //VIP用户头像框
    public final void setVipAvatarFrameDory(ImageView ivFrame, int userLevel) {
        // Uses the same level grouping as setCommonAvatarFrameDory with the VIP frame images,
        // including the default that leaves the current image in place.
        switch (userLevel) {
            case 0:
                ivFrame.setImageResource(0);
                break;
            case 1:
                ivFrame.setImageResource(R.mipmap.jp);
                break;
            case 2:
                ivFrame.setImageResource(R.mipmap.jt);
                break;
            case 3:
                ivFrame.setImageResource(R.mipmap.ju);
                break;
            case 4:
                ivFrame.setImageResource(R.mipmap.jv);
                break;
            case 5:
                ivFrame.setImageResource(R.mipmap.jw);
                break;
            case 6:
                ivFrame.setImageResource(R.mipmap.jx);
                break;
            case 7:
            case 8:
                ivFrame.setImageResource(R.mipmap.jy);
                break;
            case 9:
            case 10:
                ivFrame.setImageResource(R.mipmap.jz);
                break;
            //铂金
            case 11:
            case 12:
                ivFrame.setImageResource(R.mipmap.jq);
                break;
            //钻石
            case 13:
            case 14:
                ivFrame.setImageResource(R.mipmap.jr);
                break;
            //王者
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                ivFrame.setImageResource(R.mipmap.js);
                break;
            default:
                break;
        }
    }



    //做普通用户等级
    public void setCommonLevelDory(ImageView ivLevel, int userLevel, boolean isVip) {
        // Unlike the frames, each of levels 0 to 19 has its own badge pair, picked by isVip. Level
        // 20 has no case and falls to the default, so it shares its badge with any negative or
        // above-20 value.
        switch (userLevel) {
            //荣耀1级
            case 0:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.f3);
                } else {
                    ivLevel.setImageResource(R.mipmap.e_);
                }
                break;
            //荣耀2级
            case 1:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.f4);
                } else {
                    ivLevel.setImageResource(R.mipmap.ea);
                }
                break;
            //白银1级
            case 2:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fe);
                } else {
                    ivLevel.setImageResource(R.mipmap.el);
                }
                break;
            //白银2级
            case 3:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fg);
                } else {
                    ivLevel.setImageResource(R.mipmap.en);
                }
                break;
            //白银3级
            case 4:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fh);
                } else {
                    ivLevel.setImageResource(R.mipmap.eo);
                }
                break;

            //白银4级
            case 5:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fi);
                } else {
                    ivLevel.setImageResource(R.mipmap.ep);
                }
                break;
            //白银5级
            case 6:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fj);
                } else {
                    ivLevel.setImageResource(R.mipmap.eq);
                }
                break;
            //黄金1级
            case 7:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fk);
                } else {
                    ivLevel.setImageResource(R.mipmap.er);
                }
                break;
            //黄金2级
            case 8:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fl);
                } else {
                    ivLevel.setImageResource(R.mipmap.es);
                }
                break;
            //黄金3级
            case 9:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fm);
                } else {
                    ivLevel.setImageResource(R.mipmap.et);
                }
                break;
            //黄金4级
            case 10:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.f5);
                } else {
                    ivLevel.setImageResource(R.mipmap.eb);
                }
                break;
            //铂金1级
            case 11:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.f6);
                } else {
                    ivLevel.setImageResource(R.mipmap.ec);
                }
                break;
            //铂金2级
            case 12:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.f7);
                } else {
                    ivLevel.setImageResource(R.mipmap.ed);
                }
                break;
            //钻石1级
            case 13:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.f8);
                } else {
                    ivLevel.setImageResource(R.mipmap.ee);
                }
                break;
            //钻石2级
            case 14:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.f9);
                } else {
                    ivLevel.setImageResource(R.mipmap.ef);
                }
                break;
            //王者1级
            case 15:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.f_);
                } else {
                    ivLevel.setImageResource(R.mipmap.eg);
                }
                break;
            //王者2级
            case 16:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fa);
                } else {
                    ivLevel.setImageResource(R.mipmap.eh);
                }
                break;
            //王者3级
            case 17:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fb);
                } else {
                    ivLevel.setImageResource(R.mipmap.ei);
                }
                break;
            //王者4级
            case 18:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fc);
                } else {
                    ivLevel.setImageResource(R.mipmap.ej);
                }
                break;
            //王者5级
            case 19:
                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.fd);
                } else {
                    ivLevel.setImageResource(R.mipmap.ek);
                }
                break;
            default:

                if (isVip) {
                    ivLevel.setImageResource(R.mipmap.ff);
                } else {
                    ivLevel.setImageResource(R.mipmap.em);
                }
                break;
        }
    }

    /**
     * Returns the same resource ids that setCommonLevelDory sets, case for case, including the
     * default for level 20 and out-of-range levels. The two tables have to be edited together to
     * stay in agreement.
     */
    public int getCommonLevelDory(int userLevel, boolean isVip) {
        switch (userLevel) {
            //荣耀1级
            case 0:
                if (isVip) {
                    return R.mipmap.f3;
                } else {
                    return R.mipmap.e_;
                }
            //荣耀2级
            case 1:
                if (isVip) {
                    return R.mipmap.f4;
                } else {
                    return R.mipmap.ea;
                }
            //白银1级
            case 2:
                if (isVip) {
                    return R.mipmap.fe;
                } else {
                    return R.mipmap.el;
                }
            //白银2级
            case 3:
                if (isVip) {
                    return R.mipmap.fg;
                } else {
                    return R.mipmap.en;
                }
            //白银3级
            case 4:
                if (isVip) {
                    return R.mipmap.fh;
                } else {
                    return R.mipmap.eo;
                }

            //白银4级
            case 5:
                if (isVip) {
                    return R.mipmap.fi;
                } else {
                    return R.mipmap.ep;
                }
            //白银5级
            case 6:
                if (isVip) {
                    return R.mipmap.fj;
                } else {
                    return R.mipmap.eq;
                }
            //黄金1级
            case 7:
                if (isVip) {
                    return R.mipmap.fk;
                } else {
                    return R.mipmap.er;
                }
            //黄金2级
            case 8:
                if (isVip) {
                    return R.mipmap.fl;
                } else {
                    return R.mipmap.es;
                }
            //黄金3级
            case 9:
                if (isVip) {
                    return R.mipmap.fm;
                } else {
                    return R.mipmap.et;
                }
            //黄金4级
            case 10:
                if (isVip) {
                    return R.mipmap.f5;
                } else {
                    return R.mipmap.eb;
                }
            //铂金1级
            case 11:
                if (isVip) {
                    return R.mipmap.f6;
                } else {
                    return R.mipmap.ec;
                }
            //铂金2级
            case 12:
                if (isVip) {
                    return R.mipmap.f7;
                } else {
                    return R.mipmap.ed;
                }
            //钻石1级
            case 13:
                if (isVip) {
                    return R.mipmap.f8;
                } else {
                    return R.mipmap.ee;
                }
            //钻石2级
            case 14:
                if (isVip) {
                    return R.mipmap.f9;
                } else {
                    return R.mipmap.ef;
                }
            //王者1级
            case 15:
                if (isVip) {
                    return R.mipmap.f_;
                } else {
                    return R.mipmap.eg;
                }
            //王者2级
            case 16:
                if (isVip) {
                    return R.mipmap.fa;
                } else {
                    return R.mipmap.eh;
                }
            //王者3级
            case 17:
                if (isVip) {
                    return R.mipmap.fb;
                } else {
                    return R.mipmap.ei;
                }
            //王者4级
            case 18:
                if (isVip) {
                    return R.mipmap.fc;
                } else {
                    return R.mipmap.ej;
                }
            //王者5级
            case 19:
                if (isVip) {
                    return R.mipmap.fd;
                } else {
                    return R.mipmap.ek;
                }
            default:

                if (isVip) {
                    return R.mipmap.ff;
                } else {
                    return R.mipmap.em;
                }
        }
    }

    /**
     * Collapses a level into 12 indexes, 0 to 11, using the same grouping as the avatar-frame
     * switches. Levels 0 to 6 map to themselves, the pairs 7-8, 9-10, 11-12 and 13-14 map to 7, 8,
     * 9 and 10, and everything from 15 up maps to 11. For example, level 12 fails the checks for
     * below 7, 9 and 11 and returns 9 at the fourth. A negative level passes the first check and
     * is returned unchanged.
     */
    public int getLevelPageIndex(int userLevel) {
        if (userLevel < 7) {
            return userLevel;
        }

        if (userLevel < 9) {
            return 7;
        }
        if (userLevel < 11) {
            return 8;
        }
        if (userLevel < 13) {
            return 9;
        }
        if (userLevel < 15) {
            return 10;
        }
        return 11;
    }

}
