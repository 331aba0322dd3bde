package app.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MenuPerformAction;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.core.menu.MenuControlFactory;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import app.helper.RegistrationUtils;
import app.util2.AlarmScheduler;

import java.util.List;

/**
 * 主菜单宫格界面：点击目录进入下级菜单，返回键回到上级菜单。
 */
public class MainMenuActivity extends BaseStatusActivity implements MenuPerformAction
{
    private GridView menuGrid;
    private TextView titleText;
    private MenuControl menuManager;
    private List<MyMenu> menuItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu_activity);
        titleText = (TextView) findViewById(R.id.main_menu_title);
        menuGrid = (GridView) findViewById(R.id.main_menu_grid);
        findViewById(R.id.main_menu_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyMenu menu = menuItems.get(position);
                // 没有响应动作的菜单作为目录进入
                if (!menuManager.itemClickOp(MainMenuActivity.this, menu, MainMenuActivity.this)) {
                    enterMenu(menu);
                }
            }
        });
        initData();
    }

    private void initData() {
        menuManager = MenuControlFactory.getTopMenu(this);
        if (menuManager == null) {
            alertError("菜单加载失败，请联系管理员！");
            return;
        }
        showWaitDialog("界面加载中...", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean hasLocal = menuManager.addMenuInfo();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Runnable showMenu = new Runnable() {
                            @Override
                            public void run() {
                                AlarmScheduler.startAlarm(MainMenuActivity.this);
                                OfflineCachingService.doSubmit(MainMenuActivity.this, false);
                                showMenu(menuManager.getRootMenu());
                                closeWaitDialog();
                            }
                        };
                        if (hasLocal) {
                            showMenu.run();
                        } else {
                            PrimaryMenuActivity.updateMenuData(MainMenuActivity.this, menuManager, showMenu);
                        }
                    }
                });
            }
        }).start();
    }

    private void showMenu(MyMenu menu) {
        titleText.setText(menu.name);
        menuItems = MenuControl.getVisibleItems(menu);
        menuGrid.setAdapter(new MenuAdapter(this, menuItems));
    }

    @Override
    public void enterMenu(MyMenu menu) {
        MyMenu entered = menuManager.enterMenu(menu);
        if (entered != null) {
            showMenu(entered);
        }
    }

    @Override
    public void removeMenu(String featureCode) {
        menuManager.removeMenu(featureCode);
    }

    @Override
    public void onBackPressed() {
        if (menuItems != null && !menuManager.getDisplayMenu().equals(menuManager.getRootMenu())) {
            showMenu(menuManager.getParentMenu());
        } else {
            RegistrationUtils.showExitDialog(this);
        }
    }
}
