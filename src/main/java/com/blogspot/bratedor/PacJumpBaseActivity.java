/*
 * Base activity that adds text sharing through a chooser and score submission and display through
 * the games leaderboard API. Sign-in callbacks are left empty, and any exception from the
 * leaderboard calls is swallowed.
 */
package com.blogspot.bratedor;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public abstract class PacJumpBaseActivity extends BaseGameActivity {

	/**
	 * Nothing reacts to sign-in success or failure.
	 */
	@Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }
	
	 @SuppressWarnings("deprecation")
		public void EnviarWA(View v)
	    {
	    	// Builds a plain-text share intent with a fixed subject and message.
	    	Intent i = new Intent(Intent.ACTION_SEND);
	    	i.setType("text/plain");
	    	i.putExtra(Intent.EXTRA_SUBJECT, "Muy buen Juego");
	    	i.putExtra(Intent.EXTRA_TEXT, "Este es el mejor juego del mundo, #MACRIJUMP, Compartilo!  http://goo.gl/QBUjH6  - O buscalo en Play Store como Macri Jump! ");
	    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	// The chooser lets the user pick which app receives the text.
	    	startActivity(Intent.createChooser(i, "Compartir en"));
	    }
	    
	    public void MostrarRanking(View v)
	    {
	    	// The score argument is not used by the overload it calls.
	    	MostrarRanking(0);
	    }
	    
		public void MostrarRanking(long MaxScore) 
	    {
			try 
			{
				
				// The request code is drawn at random from 1 to 65534. Any exception, for example
				// from a client that isn't connected, is caught and ignored.
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
			    getApiClient(),  this.getString(R.string.leaderboard_ranking_pacjump)), 
			            (int) (Math.random()*(65535-1)+1));
			    
			} 
			catch (Exception e) 
			{
					    	
			}
	    }
		
		public void SaveRanking(final long MaxScore)
	    {
			try 
			{
				
				// Submits MaxScore to the leaderboard named in resources, with any failure
				// ignored.
				Games.Leaderboards.submitScore(getApiClient(), this.getString(R.string.leaderboard_ranking_pacjump), MaxScore);

			    	
			} 
			catch (Exception e) 
			{
					    
			}
			
	    }
	    
}
