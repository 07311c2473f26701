// Stand-in for BasicFileBrowser (com.adityak:browsemyfiles, not on Maven Central): lists the folder named
// by the INITIAL_DIRECTORY extra; tapping a folder opens it, and ".." goes up a level.
package com.aditya.filebrowser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasicFileBrowser extends Activity {
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (entries.get(position).isDirectory()) show(entries.get(position));
        });
        setContentView(list);
        String initial = getIntent().getStringExtra("INITIAL_DIRECTORY");
        show(initial != null ? new File(initial) : getFilesDir());
    }

    private void show(File directory) {
        setTitle(directory.getAbsolutePath());
        entries.clear();
        adapter.clear();
        if (directory.getParentFile() != null) {
            entries.add(directory.getParentFile());
            adapter.add("..");
        }
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                entries.add(file);
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }
}
