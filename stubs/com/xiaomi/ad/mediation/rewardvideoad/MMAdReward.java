// Stand-in for the Xiaomi mediation SDK (an ad service): the reward handed out when a reward video is watched.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {

    MMAdReward() {
    }
}
