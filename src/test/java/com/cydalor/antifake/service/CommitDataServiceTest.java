package com.cydalor.antifake.service;

import static com.cydalor.antifake.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cydalor.antifake.TestUtil;
import com.cydalor.antifake.bean.UploadGoodsInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** Goods go up in batches of 6; failed batches are kept in LitePal and resent later. */
@RunWith(RobolectricTestRunner.class)
public class CommitDataServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** As Android runs it: onHandleIntent on the service's worker thread, then stopSelf, then onDestroy. */
    private void upload(ArrayList<UploadGoodsInfoBean> goods) {
        CommitDataService.startActionCommitNewGoodsInfo(app, goods);
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<CommitDataService> service = Robolectric.buildService(CommitDataService.class, intent).create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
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
        // every request takes a second; each batch still ends as the code says once the service is gone
        try (TestUtil.Relay network = new TestUtil.Relay(1000)) {
            network.offline = true;
            upload(goods(0, 7, "商品"));
            assertEquals(7, DataSupport.findAll(UploadGoodsInfoBean.class).size());
            upload(goods(5, 7, "改名"));
            assertEquals("改名6", saved("690006").get(0).getGoodsname());
            assertEquals(7, DataSupport.findAll(UploadGoodsInfoBean.class).size());

            network.offline = false;
            upload(goods(0, 6, "商品"));
            assertEquals(1, DataSupport.findAll(UploadGoodsInfoBean.class).size());
            assertEquals(1, saved("690006").size());
            upload(null);
            assertTrue(DataSupport.findAll(UploadGoodsInfoBean.class).isEmpty());
        }
    }
}
