/*
 * Leaderboards keeps each leaderboard's best submitted score in a static map, which lasts across
 * tests in one process.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the games leaderboards: the best score of each leaderboard is kept in memory.
 */
public final class Games {

	public static final class Leaderboards {

		public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
		public static final String EXTRA_SCORE = "score";

		private static final Map<String, Long> best = new HashMap<String, Long>();

		/**
		 * Ignores the client and keeps only a higher score, where the real call sends every
		 * submission to Play Games through the connected client.
		 */
		public static synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long actual = best.get(leaderboardId);
			if (actual == null || score > actual)
				best.put(leaderboardId, score);
		}

		public static synchronized Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent i = new Intent(ACTION_LEADERBOARD);
			i.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
			// The real intent carries no score; this extra lets a test read back the best
			// submission.
			if (best.containsKey(leaderboardId))
				i.putExtra(EXTRA_SCORE, best.get(leaderboardId).longValue());
			return i;
		}
	}
}
