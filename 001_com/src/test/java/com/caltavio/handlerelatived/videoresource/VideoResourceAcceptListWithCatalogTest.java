package com.caltavio.handlerelatived.videoresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caltavio.handlerelatived.videoresource.VideoResourceRequestCallback.RequestStatus;
import com.caltavio.stubs.server.LocalServers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoResourceAcceptListWithCatalogTest {
    @Test
    public void readsTheCatalogPageByPageUntilAShortPage() throws Exception {
        LocalServers.start();
        JSONArray list = new JSONArray();
        for (int i = 0; i < 13; i++) {
            JSONObject entry = new JSONObject();
            for (String key : new String[] {"file_owner", "description", "download_password", "download_link", "add_time", "size", "img_url"}) {
                entry.put(key, "");
            }
            list.put(entry.put("id", String.valueOf(i)).put("name", "film " + i).put("catalog", i == 5 ? "music" : "movie"));
        }
        Files.write(new File(LocalServers.folder("resources"), "list.json").toPath(), list.toString().getBytes("UTF-8"));
        BlockingQueue<RequestStatus> answers = new LinkedBlockingQueue<>();
        VideoResourceAcceptListWithCatalog request = new VideoResourceAcceptListWithCatalog((r, status) -> answers.add(status));
        request.setRequestMovieCatalog("movie");

        for (int page = 0; page < 2; page++) {
            request.startThreadRequestResource(page == 0);
            assertEquals(RequestStatus.SUCCESS, answers.poll(10, TimeUnit.SECONDS));
            request.syncData();
        }
        assertEquals(12, request.getVideoResourceFileNodes().size());
        assertEquals("film 12", request.getVideoResourceFileNodes().get(11).getName());
        assertTrue(request.isReuqestComplete());
    }
}
