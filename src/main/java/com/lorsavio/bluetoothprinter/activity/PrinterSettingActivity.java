package com.lorsavio.bluetoothprinter.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.bluetoothprinter.support.IBluetoothPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.info.CommonTools;
import printer.PrintContent;

/**
 * Prints the IBluetoothPrinter handed in as "EXTRA_PRINTER" on a paired Bluetooth printer: lists
 * the paired devices, and a tap connects to one over the serial port profile and prints.
 */
public class PrinterSettingActivity extends BaseActivity {

    /** The serial port profile, which Bluetooth receipt printers speak. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private IBluetoothPrinter printer;
    private final List<BluetoothDevice> devices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printer = (IBluetoothPrinter) getIntent().getSerializableExtra("EXTRA_PRINTER");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择打印机");
        title.setTextSize(18);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        List<String> names = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            title.setText("蓝牙未打开，请打开蓝牙并与打印机配对");
        } else {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                devices.add(device);
                names.add(device.getName() + "\n" + device.getAddress());
            }
            if (devices.isEmpty()) {
                title.setText("没有已配对的打印机");
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                print(devices.get(position));
            }
        });
    }

    private void print(final BluetoothDevice device) {
        if (printer == null) {
            CommonTools.alertError(this, "没有要打印的内容");
            return;
        }
        showWaitDialog("正在打印...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                BluetoothSocket socket = null;
                try {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    printer.print(new PrintContent(socket.getOutputStream()));
                } catch (Exception e) {
                    e.printStackTrace();
                    error = "打印失败，请检查打印机是否开启";
                } finally {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                final String message = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeWaitDialog();
                        if (message == null) {
                            CommonTools.alert(PrinterSettingActivity.this, "打印完成", 1);
                        } else {
                            CommonTools.alertError(PrinterSettingActivity.this, message);
                        }
                    }
                });
            }
        }).start();
    }
}
