// Stand-in for the ad mediation SDK: the reward handed to onRewardVerify.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
