/*
 * Shows a swipeable pager of images built from two comma-separated path lists in the launching
 * intent, with local entries tagged "bendi" and server entries tagged "wangluo". Each page loads
 * its bitmap through Glide, either from a File or from MyParameters.ServerUrl plus the path. The
 * delete control removes only "bendi" entries, finding the current page through viewpageNum, which
 * the page-change listener keeps up to date. The back control, the back key and deleting the last
 * local image all call setResultInfo, which rebuilds "bendipath" from the remaining entries and
 * returns it under result code 275.
 */
package com.dy.safetyinspectionforengineer.order.picture;

import com.dy.safetyinspectionforengineer.utils.MyParameters;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dy.safetyinspectionforengineer.R;
import com.dy.safetyinspectionforengineer.base.BaseActivity;
import com.dy.safetyinspectionforengineer.order.beans.DeviceFormResultImageBeans;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity implements View.OnClickListener{

    TextView titleName;
    TextView rightText;
    RelativeLayout back_layout;
    RelativeLayout right_layout;
    ViewPager viewpage;
    private MyPagerAdapter adapter;

    /**
     * Both path lists come straight from getStringExtra and may be null when the extra is missing,
     * which the parsing in initView guards against.
     */
    private String bendipath="";
    private String wangluopath="";
    /**
     * Passed unchanged into every list entry and back out in the result intent.
     */
    private String clickIndex="";
    private String clickIndexImageType="";
    /**
     * Index of the page on screen; onPageSelected updates it, and it is reset to 0 after each
     * delete.
     */
    private int viewpageNum=0;

    /**
     * Local entries come first, then server entries; the adapter holds this same list instance, so
     * removals here change its data.
     */
    private ArrayList<DeviceFormResultImageBeans> finalimageList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        setStatusBarBackground(this, R.color.lp_main_color);
        initView();
    }

    public void initView(){
        bendipath  = getIntent().getStringExtra("bendipath");
        wangluopath  = getIntent().getStringExtra("wangluopath");
        clickIndex  = getIntent().getStringExtra("clickIndex");
        clickIndexImageType  = getIntent().getStringExtra("clickIndexImageType");

        titleName = findViewById(R.id.title_name);
        rightText = findViewById(R.id.right_text);
        viewpage = findViewById(R.id.viewpage);

        back_layout = findViewById(R.id.back_layout);
        back_layout.setOnClickListener(this);
        right_layout = findViewById(R.id.right_layout);
        right_layout.setOnClickListener(this);

        titleName.setText("图片");
        rightText.setText("删除");
        finalimageList = new ArrayList<>();

        // Local paths are added first, so they take the lowest pager indexes.
        // Integer.valueOf(clickIndex) runs for each entry, so clickIndex must be a numeric string
        // whenever a path is given, or it throws NumberFormatException.
        if(bendipath!=null&&bendipath.length()>0){
            if(bendipath.contains(",")){
                // For example, "a,b" gives two entries; split drops trailing empty strings, so
                // "a,b," also gives two.
                String s[] = bendipath.split(",");
                for(int i=0;i<s.length;i++){
                    finalimageList.add(new DeviceFormResultImageBeans(s[i],Integer.valueOf(clickIndex),clickIndexImageType,"bendi"));
                }
            }else{
                finalimageList.add(new DeviceFormResultImageBeans(bendipath,Integer.valueOf(clickIndex),clickIndexImageType,"bendi"));
            }
        }

        // Server paths are kept relative; MyParameters.ServerUrl is prepended only when an image
        // is loaded.
        if(wangluopath!=null&&wangluopath.length()>0){
            if(wangluopath.contains(",")){
                String s[] = wangluopath.split(",");
                for(int i=0;i<s.length;i++){
                    finalimageList.add(new DeviceFormResultImageBeans(s[i],Integer.valueOf(clickIndex),clickIndexImageType,"wangluo"));
                }
            }else{
                finalimageList.add(new DeviceFormResultImageBeans(wangluopath,Integer.valueOf(clickIndex),clickIndexImageType,"wangluo"));
            }
        }


        adapter = new MyPagerAdapter(finalimageList);
        viewpage.setAdapter(adapter);
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without this, delete would act on a stale index.
                viewpageNum = position ;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each page is a freshly inflated view that also serves as its own key, which is why
     * isViewFromObject compares identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<DeviceFormResultImageBeans> lists;

        public MyPagerAdapter(List<DeviceFormResultImageBeans> views){
            this.lists = views;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position){
            View view = LayoutInflater.from(ImagePagerActivity.this).inflate(R.layout.imagepager_item_layout, null, false);
            String path = lists.get(position).getImgPath();
            TouchImageView image = view.findViewById(R.id.iamge);
            // Any path type other than "wangluo" is treated as a local file path.
            if(lists.get(position).getPathType().equals("wangluo")){
                // The callback captures this page's image view, so a late bitmap still lands on
                // the right page; setZoom(1) resets any zoom left from earlier.
                Glide.with(ImagePagerActivity.this).asBitmap().load(MyParameters.ServerUrl+path).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void  onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //设置给iv
                        image.setImageBitmap(resource);
                        image.setZoom(1);
                    }
                });
            }else{
                Glide.with(ImagePagerActivity.this).asBitmap().load(new File(path)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        image.setImageBitmap(resource);
                        image.setZoom(1);
                    }
                });
            }

            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //TODO 保存图片
                    if(lists.get(position).getPathType().equals("wangluo")){
                        // CustomTarget delivers the full bitmap, which is saved under the current
                        // millisecond count as its name.
                        Glide.with(ImagePagerActivity.this).asBitmap().load(MyParameters.ServerUrl+path).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                saveImage(""+System.currentTimeMillis(),resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }else{
                        Glide.with(ImagePagerActivity.this)
                                .load(new File(path))
                                .into(image);
                    }
                    return true;
                }
            });
            // The view is both added and returned, so destroyItem can remove it by that same key.
            container.addView(view);
            return view;
        }



        @Override
        public CharSequence getPageTitle(int position) {
            return "标题" + position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }


    /**
     * Joins the remaining "bendi" paths with commas in list order; for example, if a and c remain,
     * the result is "a,c". wangluopath goes back unchanged because server images cannot be
     * deleted. The ""+ concatenation turns a missing extra into the string "null".
     */
    private void setResultInfo(){
        Intent intent = new Intent();
        String s = new String();
        for(int i=0;i<finalimageList.size();i++){
            if(finalimageList.get(i).getPathType().equals("bendi")){
                if(s.equals("")){
                    s = finalimageList.get(i).getImgPath();
                }else{
                    s += ","+finalimageList.get(i).getImgPath();
                }
            }

        }
        intent.putExtra("bendipath",""+(s==null?"":s));
        intent.putExtra("wangluopath",""+wangluopath);
        intent.putExtra("clickIndex",""+clickIndex);
        intent.putExtra("clickIndexImageType",""+clickIndexImageType);
        setResult(275,intent);
        finish();
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.back_layout:
               setResultInfo();
               break;
           case R.id.right_layout:
               if(finalimageList.size()>0){
                   // Guards against an index past the end by falling back to the first page.
                   if(finalimageList.size()<=viewpageNum){
                       viewpageNum=0;
                   }
                   if(finalimageList.get(viewpageNum).getPathType().equals("wangluo")){
                       showToast("该照片无法删除");
                   }else{
                       // The adapter was never notified of the removal, so a new adapter is set
                       // instead; viewpageNum goes to 0 to match the first page that a newly set
                       // adapter shows.
                       finalimageList.remove(viewpageNum);
                       viewpageNum=0;
                       if(finalimageList.size()>0){
                           adapter = new MyPagerAdapter(finalimageList);
                           viewpage.setAdapter(adapter);
                       }else{
                           // Removing the last local image returns the result at once.
                           setResultInfo();
                       }
                   }
               }else{
                   // With nothing to delete, the activity finishes without setting a result.
                   finish();
               }
               break;

       }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event is handled, so the result is not sent again on key-up; returning
        // true stops the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            moveTaskToBack(false);
            setResultInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes into the Pictures folder under the external storage root; mkdir creates only that one
     * level.
     */
    public void saveImage(String name, Bitmap photo) {
        //将Bitmap保存到相册

        File appDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        File file = new File(appDir, name + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the maximum JPEG quality.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.fromFile(file);
            // The media-scan broadcast makes the new file visible to gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }catch (IOException e){
            e.printStackTrace();
            // Removes any partly written file before reporting the failure.
            file.delete();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }


    }



}
