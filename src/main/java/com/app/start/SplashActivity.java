/*
 * Shows a full-screen splash while channel data loads, then hands over to the main screen.
 * onCreate arms the alarm when the shared application flag is set, records the display size in
 * Constants, and calls initView, which schedules a Timer task. On the timer's own thread that task
 * parses seventeen channel XML files into this activity's lists. It then copies each list into a
 * matching static list in Channels, wrapping each channel in a CombineModel and inserting an
 * advert entry after every second channel. When every list is built it cancels the timer and, on
 * the UI thread, starts MainActivity and finishes the splash unless the splash is already
 * finishing.
 */
package com.app.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.app.constants.Channels;
import com.app.constants.Constants;
import com.app.model.ChannelModel;
import com.app.model.CombineModel;
import com.app.xmlparser.XmlParser;
import com.miriria.scheduler.MyApplicationClass;
import com.miriria.scheduler.SampleAlarmReceiver;
import com.player.uni.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.videolan.vlc.gui.MainActivity;

/**
 * Holds both the raw parsed lists and the background work that turns them into the Channels lists.
 * The raw lists are written on the timer thread, and in this class they are read only by the loops
 * that build their Channels counterparts.
 */
public class SplashActivity extends Activity {

	/**
	 * Delay in milliseconds passed to Timer.schedule. With zero, the parse task can start at once
	 * on the timer's thread, so the splash stays up only as long as parsing and list building
	 * take.
	 */
	final int DELAY = 0;
	/**
	 * Set to this in onCreate before initView runs, so the timer task can hand a Context to
	 * XmlParser. It must be assigned first, since the task may start as soon as it is scheduled.
	 */
	Context context;
	/**
	 * One raw list per XML file, filled in the timer task. The building loops call size() on each
	 * one, so the parser is relied on to return a list for every file.
	 */
	public ArrayList<ChannelModel> tamil_channelList;
	public ArrayList<ChannelModel> telgu_channelList;
	public ArrayList<ChannelModel> malayam_channelList;
	public ArrayList<ChannelModel> bengali_channelList;
	public ArrayList<ChannelModel> punjabi_channelList;
	public ArrayList<ChannelModel> sports_channelList;
	public ArrayList<ChannelModel> infotainment_channelList;
	public ArrayList<ChannelModel> english_channelList;
	public ArrayList<ChannelModel> entertainment_channelList;
	public ArrayList<ChannelModel> movie_channelList;
	public ArrayList<ChannelModel> kids_channelList;
	public ArrayList<ChannelModel> devotional_channelList;
	public ArrayList<ChannelModel> regional_channelList;
	public ArrayList<ChannelModel> news_channelList;
	public ArrayList<ChannelModel> educational_channelList;
	public ArrayList<ChannelModel> fashionlifestyle_channelList;
	public ArrayList<ChannelModel> music_channelList;

	/**
	 * Created with the activity. Its setAlarm is called only when MyApplicationClass.flag is true
	 * at the time onCreate runs.
	 */
	SampleAlarmReceiver alarm = new SampleAlarmReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// FLAG_FULLSCREEN hides the status bar, so the splash layout gets the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The flag is cleared as soon as it is seen. Later splashes in the same process skip
		// setAlarm until something sets the flag back to true.
		if (MyApplicationClass.flag) {
			Log.e("inside log", "MyApplicationClass.flag="
					+ MyApplicationClass.flag);
			MyApplicationClass.flag = false;
			alarm.setAlarm(this);
		}
		// The default display's width and height in pixels are stored in shared Constants fields
		// for other screens. They are read before the splash layout is inflated, so they do not
		// depend on that layout.
		Constants.SCREEN_WIDTH = getWindowManager().getDefaultDisplay()
				.getWidth();
		Constants.SCREEN_HEIGHT = getWindowManager().getDefaultDisplay()
				.getHeight();
		setContentView(R.layout.splash);
		context = this;
		// initView only schedules the background work and returns at once. onCreate therefore
		// finishes and the splash is drawn while the parsing runs.
		initView();
		initData();
		setListener();
	}

	private void initView() {

		// A dedicated Timer gives the file work its own thread, keeping it off the UI thread. The
		// task cancels this timer itself once everything is built.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// All seventeen files are parsed first, each with a fresh XmlParser, and only then
				// are the combined lists built. Each category's file name is fixed here; for
				// example, the movie list reads movie_channels.xml and the malayam list reads
				// malayalam.xml.
				bengali_channelList = new XmlParser().parseChannelData(
						context, "bengali.xml");
				devotional_channelList = new XmlParser().parseChannelData(
						context, "devotional.xml");
				educational_channelList = new XmlParser().parseChannelData(
						context, "educational.xml");
				english_channelList = new XmlParser().parseChannelData(context,
						"english.xml");
				entertainment_channelList = new XmlParser().parseChannelData(
						context, "entertainment.xml");
				fashionlifestyle_channelList = new XmlParser()
						.parseChannelData(context, "fashionlifestyle.xml");
				infotainment_channelList = new XmlParser().parseChannelData(
						context, "infotainment.xml");
				kids_channelList = new XmlParser().parseChannelData(context,
						"kids.xml");
				movie_channelList = new XmlParser().parseChannelData(context,
						"movie_channels.xml");
				music_channelList = new XmlParser().parseChannelData(context,
						"music.xml");
				news_channelList = new XmlParser().parseChannelData(context,
						"news.xml");
				punjabi_channelList = new XmlParser().parseChannelData(context,
						"punjabi.xml");
				regional_channelList = new XmlParser().parseChannelData(context,
						"regional.xml");
				sports_channelList = new XmlParser().parseChannelData(context,
						"sports.xml");
				tamil_channelList = new XmlParser().parseChannelData(context,
						"tamil.xml");
				telgu_channelList = new XmlParser().parseChannelData(context,
						"telgu.xml");

				malayam_channelList = new XmlParser().parseChannelData(context,
						"malayalam.xml");
				// each list gets an advert placeholder after every second channel
				Channels.cbengali_channelList = new ArrayList<CombineModel>();
				// Counts channels added since the last advert entry: it goes 0, 1, 2 and drops
				// back to 0 when an advert is inserted. For example, 5 channels A to E give A B ad
				// C D ad E, which is 7 entries. With 4 channels the list ends on an advert, giving
				// 6 entries.
				int advert_Status = 0;
				for(int i=0;i<bengali_channelList.size();i++){
					CombineModel model = new CombineModel();
					// Channel entries carry advert false and the parsed ChannelModel. Advert
					// entries carry true and a null model, so anything reading these lists must
					// check the advert flag before using the model.
					model.setAdvert(false);
					ChannelModel Ch_model = bengali_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cbengali_channelList.add(model);
					advert_Status = advert_Status+1;
					// An advert is added whenever the count reaches two, including after the last
					// channel when the list length is even. An empty source list yields an empty
					// combined list.
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cbengali_channelList.add(model1);
						advert_Status = 0;
					}
				}
				// Reset between categories so that an odd-length list does not carry its leftover
				// 1 into the next. Without the reset, the next list would get its first advert
				// after a single channel.
				advert_Status=0;
				
				// Each Channels list is replaced with a new ArrayList before it is filled. Running
				// the splash again therefore rebuilds the list rather than appending duplicate
				// entries.
				Channels.cdevotional_channelList = new ArrayList<CombineModel>();
				
				// Same pairing as the bengali loop. The order of categories here is independent of
				// the parse order above, since the counter restarts for each one.
				for(int i=0;i<devotional_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = devotional_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cdevotional_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cdevotional_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.ceducational_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<educational_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = educational_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.ceducational_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.ceducational_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cenglish_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<english_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = english_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cenglish_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cenglish_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.centertainment_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<entertainment_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = entertainment_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.centertainment_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.centertainment_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cfashionlifestyle_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<fashionlifestyle_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = fashionlifestyle_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cfashionlifestyle_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cfashionlifestyle_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cinfotainment_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<infotainment_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = infotainment_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cinfotainment_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cinfotainment_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.ckids_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<kids_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = kids_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.ckids_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.ckids_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cmovie_channelList = new ArrayList<CombineModel>();
				
				// The movie list reads from movie_channels.xml, but it is combined with exactly
				// the same two-then-advert pattern as the others.
				for(int i=0;i<movie_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = movie_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cmovie_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cmovie_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cmusic_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<music_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = music_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cmusic_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cmusic_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cnews_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<news_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = news_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cnews_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cnews_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cpunjabi_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<punjabi_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = punjabi_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cpunjabi_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cpunjabi_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cregional_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<regional_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = regional_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cregional_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cregional_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.csports_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<sports_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = sports_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.csports_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.csports_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.ctamil_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<tamil_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = tamil_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.ctamil_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.ctamil_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.ctelgu_channelList = new ArrayList<CombineModel>();
				
				for(int i=0;i<telgu_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = telgu_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.ctelgu_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.ctelgu_channelList.add(model1);
						advert_Status = 0;
					}
				}
				advert_Status=0;
				
				Channels.cmalayam_channelList = new ArrayList<CombineModel>();
				
				// Last category built. The counter is not reset after this loop because nothing
				// reads it afterwards.
				for(int i=0;i<malayam_channelList.size();i++){
					CombineModel model = new CombineModel();
					model.setAdvert(false);
					ChannelModel Ch_model = malayam_channelList.get(i);
					model.setChmodel(Ch_model);
					Channels.cmalayam_channelList.add(model);
					advert_Status = advert_Status+1;
					if(advert_Status==2){
						CombineModel model1 = new CombineModel();
						model1.setAdvert(true);
						model1.setChmodel(null);
						Channels.cmalayam_channelList.add(model1);
						advert_Status = 0;
					}
				}

				// The task was the timer's only one, so its thread ends with it.
				timer.cancel();
				// The hand-off is posted to the UI thread only after all seventeen Channels lists
				// are complete. MainActivity therefore never starts while a combined list is still
				// being filled.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A splash left by Back opens no main screen.
						if (isFinishing())
							return;
						// Explicit intent to the main screen. No extras are passed, so the main
						// screen must get its channel data from the static Channels lists built
						// above.
						Intent intent = new Intent(SplashActivity.this,
								MainActivity.class);
						startActivity(intent);
						// Finishing the splash removes it from the back stack, so pressing Back in
						// MainActivity does not return to this screen.
						SplashActivity.this.finish();

					}
				});

			}
		}, DELAY);

	}

	/**
	 * Runs on the UI thread right after initView has only scheduled the parsing. Nothing placed
	 * here can rely on the channel lists or the Channels lists being filled yet.
	 */
	private void initData() {

	}

	/**
	 * Called last in onCreate. As with initData, the timer task may still be running when this
	 * runs, so any listener added here must not assume the channel data is ready.
	 */
	private void setListener() {

	}
}
