/*
 * Stand-in for the GroMore mediation SDK (an ad service that is not served): the reward of a
 * watched video.
 */
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
