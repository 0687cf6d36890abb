package com.cydalor.antifake.service;

import static com.cydalor.antifake.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cydalor.antifake.bean.UploadGoodsInfoBean;
import com.cydalor.antifake.net.OkHttpFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** J22: goods go up in batches of 6; failed batches are kept in LitePal and resent later. */
@RunWith(RobolectricTestRunner.class)
public class CommitDataServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void upload(ArrayList<UploadGoodsInfoBean> goods) {
        CommitDataService.startActionCommitNewGoodsInfo(app, goods);
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(CommitDataService.class, intent).create().handleIntent();
    }

    private static List<UploadGoodsInfoBean> saved(String barCode) {
        return DataSupport.where("bar_code==?", barCode).find(UploadGoodsInfoBean.class);
    }

    /** Fresh beans, as a caller hands them over (not the objects saved in the table). */
    private static ArrayList<UploadGoodsInfoBean> goods(int from, int to, String name) {
        ArrayList<UploadGoodsInfoBean> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            UploadGoodsInfoBean b = new UploadGoodsInfoBean();
            b.setBar_code("69000" + i);
            b.setGoodsname(name + i);
            list.add(b);
        }
        return list;
    }

    @Test
    public void failedBatchesAreSavedUpdatedAndResent() throws Exception {
        // the phone is offline: the proxy (the only way to the server) refuses connections
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
        OkHttpFactory.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            upload(goods(0, 7, "商品"));
            waitFor(() -> DataSupport.findAll(UploadGoodsInfoBean.class).size() == 7);
            upload(goods(5, 7, "改名"));
            waitFor(() -> "改名6".equals(saved("690006").get(0).getGoodsname()));
            assertEquals(7, DataSupport.findAll(UploadGoodsInfoBean.class).size());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        upload(goods(0, 6, "商品"));
        waitFor(() -> DataSupport.findAll(UploadGoodsInfoBean.class).size() == 1);
        assertEquals(1, saved("690006").size());
        upload(null);
        waitFor(() -> DataSupport.findAll(UploadGoodsInfoBean.class).isEmpty());
    }
}
