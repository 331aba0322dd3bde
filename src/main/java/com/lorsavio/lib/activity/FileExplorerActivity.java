/*
 * Lets the user browse folders starting from external storage and returns the path of a tapped
 * file as the activity result. Each navigation sets the static currentDir and starts loadFilesTask
 * on a new thread. That task lists and sorts the entries off the UI thread, then hands them to
 * updateUiTask on the UI thread. The level counter keys per-depth scroll positions in
 * scrollStates, which are saved whenever the list stops scrolling and restored after going back.
 * Because currentDir is static, a later instance in the same process resumes in the last folder
 * visited.
 */
package com.lorsavio.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.res2.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileExplorerActivity extends BaseStatusActivity{
	/**
	 * Static, so it outlives this activity instance; onCreate sets the storage root only while it
	 * is still null.
	 */
	private static File currentDir;
	private int level = 0;//多级文件夹

	
	private TextView pathText;
	private ImageView backButton;
	private ListView listView;
	private BaseHelperAdapter adapter;
	
	/**
	 * Maps a depth taken from level to its ScrollPosition; an entry is created on its first save
	 * and removed when back leaves that depth.
	 */
	private SparseArray scrollStates = new SparseArray();
	
	private class ScrollPosition{
		public int position;
		public int offset;
	}
	
	//保存当前的滑动状态
	private void saveScrollState(){
		ScrollPosition sp = (ScrollPosition)scrollStates.get(level);
		if( null == sp ){
			sp = new ScrollPosition();
			scrollStates.put(level, sp);
		}
		sp.position = listView.getFirstVisiblePosition();
		View w = listView.getChildAt(0);
		// The offset is the pixel top of the first visible child, which is negative when that
		// child is partly scrolled off, and 0 when the list has no children.
		sp.offset = (w == null) ? 0 : w.getTop();
	}
	
	private void returnSelectedFile(File f){
		Intent intent = new Intent();
	  intent.putExtra("RESULT_SELECTFILEPATH", f.getPath());
	  setResult(Activity.RESULT_OK, intent);
	  finish();
	}
	
	private List<File> files = new ArrayList<File>();

	/**
	 * When true, the next run of updateUiTask restores the saved scroll position for the current
	 * level.
	 */
	private boolean loading = false;
	private Runnable loadFilesTask = new Runnable(){
			@Override
			public void run(){
				runOnUiThread(new Runnable(){
						@Override
						public void run(){
							showWaitDialog("加载中...");
						}
					});
				
				// Snapshot of the folder being loaded, compared again on the UI thread to detect a
				// navigation that happened in the meantime.
				final File dir = currentDir;
				final List<File> loaded = new ArrayList<File>();
				// listFiles gives null for a folder that cannot be read, which leaves the loaded
				// list empty.
				File[] _files = dir.listFiles();
				if( null != _files ){
					for( File f : _files ){
						String name = f.getName();
						// Entries whose name starts with a dot are treated as hidden and skipped.
						if(name.startsWith(".")) {
							continue;	
						}
						loaded.add(f);
					}
				}

				//按文件夹在前面，文件名忽略大小写的规则进行排序
				Collections.sort(loaded, new Comparator<File>(){
						@Override
						public int compare(File f, File f1 ){
							// Example: a.txt, B/ and b.txt sort as B/, a.txt, b.txt, because
							// folders come first and names then compare ignoring case.
							boolean d1 = f.isDirectory();
							boolean d2 = f1.isDirectory();
							if( d1 && !d2 ){
								return -1;
							}else if( !d1 && d2 ){
								return 1;
								}else{
								return f.getName().compareToIgnoreCase(f1.getName());
							}
						}
					});
				runOnUiThread(new Runnable(){
						@Override
						public void run(){
							// This is a reference comparison, so if the user moved to another
							// folder while the load ran, the stale result is dropped.
							if( dir != currentDir ){
								return;
							}
							// The adapter holds this same list object, so the list is refilled in
							// place rather than replaced.
							files.clear();
							files.addAll(loaded);
							updateUiTask.run();
						}
					});
			}
	};

	/**
	 * Each call starts a fresh thread; firstNavigateIn is true only when called from back, so only
	 * a return to a parent restores its scroll position.
	 */
	private void loadFiles(boolean firstNavigateIn){
		loading = firstNavigateIn;
		(new Thread(loadFilesTask)).start();
	}

	private Runnable updateUiTask = new Runnable(){
			@Override
			public void run(){
				
				closeWaitDialog();
				adapter.notifyDataSetChanged();
				pathText.setText(currentDir.getAbsolutePath());
				
				//如果是返回上级，则根据保存的滑动状态设置滚动位置
			  if(loading){
		    	scheduleScrollRestore();
		    	loading = false;
			  }
			}
	};
	
	//restore scroll state
	private void scheduleScrollRestore(){
		ScrollPosition scrollState = (ScrollPosition)scrollStates.get(level);
		if( null != scrollState ){
			// Delayed so the list can lay out the new items first; restoreScrollTask reads level
			// again at the moment it runs.
			listView.postDelayed(restoreScrollTask, 36);
		}
	}
	
	private Runnable restoreScrollTask = new Runnable(){
			@Override
			public void run(){
				ScrollPosition scrollState = (ScrollPosition)scrollStates.get(level);
				if(null != scrollState){
			    listView.setSelectionFromTop(scrollState.position, scrollState.offset);
				}
			}
		};


    @Override
    public void back(){
       
            // At the external storage root, back leaves the screen instead of moving above it.
            if(currentDir.getAbsolutePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())){
                super.back();
            }else{
            	// The current depth's scroll state is discarded, so entering this folder again
            	// later starts at the top.
            	currentDir = currentDir.getParentFile();
            	
            	//清除当前级内容的滑动状态
            	scrollStates.remove(level);
            	
            	--level;
            	loadFiles(true);
            }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selectfile_layout);
		
        initUI();

        if(currentDir == null) {
            currentDir = Environment.getExternalStorageDirectory();
        }
        loadFiles(false);
    }

    private void initUI(){

			this.pathText = (TextView)this.findViewById(R.id.selectpath_text);
			this.backButton = (ImageView)this.findViewById(R.id.back_button);
			listView = (ListView)this.findViewById(R.id.list_view);
			
			this.backButton.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v){
						back();
					}
			});
			
    		listView.setOnScrollListener(new AbsListView.OnScrollListener(){
					@Override
					public void onScrollStateChanged(AbsListView absListView, int scrollState){
						// Saving only when scrolling stops keeps one position per depth ready for
						// a later back.
						if( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ){
							saveScrollState();
						}
					}

					@Override
					public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount){
					}
			});
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
						// A folder goes one level deeper and loads without restoring scroll; a
						// file ends the activity with its path.
						if(files.get(i).isDirectory()){
							currentDir = files.get(i);
							++level;
							loadFiles(false);
						}else{
							returnSelectedFile(files.get(i));
						}
					}
				
			  });
			
			adapter = new BaseHelperAdapter(this, R.layout.lorsavio_lib_file_item, files){
						private void bindFile(BaseAdapterHelper helper, File f){
		        		helper.setText(R.id.filename_text, f.getName());
		        		if(f.isDirectory()){
			                	helper.setImageResource(R.id.image, R.drawable.folder);
			                }else{
			                	helper.setImageResource(R.id.image, R.drawable.file);
			                }
		        }
						@Override
						protected void convert(BaseAdapterHelper helper, Object item){
							bindFile(helper, (File)item);
						}
					};
					
			listView.setAdapter(adapter);
    	
    }

}
