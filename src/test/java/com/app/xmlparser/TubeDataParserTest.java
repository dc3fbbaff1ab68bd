/*
 * Parses the feed.xml test resource through TubeDataParser and checks which parts of each entry it
 * keeps, and which it leaves null.
 */
package com.app.xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.model.TubeModel;
import com.app.util.HttpConnectionUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TubeDataParserTest {

	@Test
	public void keepsTheEntryTitleAGroupsSecondRtspContentAndSecondThumbnail() throws Exception {
		ArrayList<TubeModel> videos = new TubeDataParser(new HttpConnectionUtil())
				.getUpdatedVideoData(getClass().getResource("/feed.xml").toString());
		// Two entries are kept; the second shows what happens when no rtsp content or second
		// thumbnail exists.
		assertEquals(2, videos.size());
		TubeModel first = videos.get(0);
		assertEquals("%1$s one", first.getTitle());
		assertEquals("rtsp://localhost/%1$s1.3gp", first.getMedia_content_3gp());
		assertEquals("About %1$s one", first.getMedia_description());
		assertEquals("http://localhost:8080/%1$s1-1.jpg", first.getMedia_thumbnail_link());
		// Its second content is not rtsp, and it has a single thumbnail.
		assertNull(videos.get(1).getMedia_content_3gp());
		assertNull(videos.get(1).getMedia_thumbnail_link());
	}
}
