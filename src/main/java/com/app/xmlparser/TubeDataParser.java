/*
 * Downloads a video feed through HttpConnectionUtil and walks it with a pull parser, turning each
 * entry element into a TubeModel appended to the returned list. Instance fields track the parser's
 * position: tag becomes 1 at an entry and 2 at a media group, and two counters choose which
 * content and thumbnail elements to keep. These fields are not reset when a call begins, so a
 * reused instance starts from the previous call's state.
 */
package com.app.xmlparser;

import android.util.Log;
import android.util.Xml;

import com.app.model.TubeModel;
import com.app.util.HttpConnectionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TubeDataParser {

	private HttpConnectionUtil conn= null;
	private int tag = 0,linkCount = 0,ThumCount=0;
	private String contentUrl = "";
	
	public TubeDataParser(HttpConnectionUtil conn){
		this.conn = conn;
	}
	
	public ArrayList<TubeModel> getUpdatedVideoData(String url ) throws IOException, XmlPullParserException{
		InputStream is = conn.getInputStream(url);
		
		ArrayList<TubeModel> tubeList = new ArrayList<TubeModel>();
		TubeModel searchinfo = new TubeModel();
		
		if(is!=null){
			try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			int eventType = parser.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType){
				
				case XmlPullParser.START_TAG:
					String name = parser.getName().trim();
					
					 if("feed".equals(name)){
						
					}else if("entry".equals(name)){
						// The model is added before its children are read, so later tags fill in
						// the object already in the list.
						searchinfo = new TubeModel();
						tag=1;
						tubeList.add(searchinfo);
					}
					else if("title".equals(name))
					{
						// Titles count only while tag is 1, after an entry opens and before its
						// group, so on a fresh instance a feed-level title ahead of the first
						// entry is skipped.
						if(tag==1)
						{
							searchinfo.setTitle(parser.nextText());
							Log.e("title ", searchinfo.getTitle());
						}
					}
					else if("group".equals(name))
					{
						tag=2;
						linkCount=0;
						ThumCount=0;
					}
					else if("content".equals(name))
					{
						if(tag==2)
						{
							// Only the second content element of a group is checked, and it is
							// kept only when its url starts with 'r', as an rtsp link does.
							if(linkCount==1)
							{
								contentUrl = parser.getAttributeValue(null, "url");
								if(contentUrl.length()>0)
								{
									if(contentUrl.charAt(0)=='r')
									{
										searchinfo.setMedia_content_3gp(parser.getAttributeValue(null, "url"));
										Log.e("url start with rstp", contentUrl);
									}
								}
							}
							linkCount++;
						}
					}
					
					else if("category".equals(name))
					{
						if(tag==2)
						{
							searchinfo.setMedia_category(parser.getAttributeValue(null, "label"));
						}
					}
					else if("description".equals(name))
					{
						if(tag==2)
						{
							searchinfo.setMedia_description(parser.nextText());
							Log.e("Description", searchinfo.getMedia_description());
						}
					}
					
					else if("thumbnail".equals(name) )
					{
						
						if(tag==2)
						{
						
							// The second thumbnail of each group is kept; both counters reset at
							// every group.
							if(ThumCount==1)
							{
								searchinfo.setMedia_thumbnail_link(parser.getAttributeValue(null, "url"));
								Log.e("ThumUrl", searchinfo.getMedia_thumbnail_link());
							}
							ThumCount++;
						}
					}
					
				break;
						 
				}
				eventType = parser.next();
				
				
			}
			} finally {
			// Closed when parsing throws as well.
			is.close();
			}
		}
		return tubeList;
	}
}
