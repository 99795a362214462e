/*
 * Shows ten exercise names for the workout passed in the intent and, when one is tapped, starts
 * Exercise_Activity at that exercise, handing on the length and workout extras unchanged.
 * firstExercise() is the one offset that both picks the slice of the name table and turns a list
 * position into the exercise number that is sent.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nanshi.jianshenjiddoysagd.R;

/**
 * Lists the ten exercises of the chosen workout (1 to 10 for workout 1, 11 to 20 for workout 2).
 * Picking one starts the workout screen at that exercise.
 */
public class ExerciseList_Activity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Resource ids for all twenty exercise names; index k holds exercise k+1, so the index is the
	 * exercise number minus one.
	 */
	private static final int[] EXERCISE_NAMES = {
		R.string.animation_ab_1, R.string.animation_ab_2, R.string.animation_ab_3, R.string.animation_ab_4,
		R.string.animation_ab_5, R.string.animation_ab_6, R.string.animation_ab_7, R.string.animation_ab_8,
		R.string.animation_ab_9, R.string.animation_ab_10, R.string.animation_ab_11, R.string.animation_ab_12,
		R.string.animation_ab_13, R.string.animation_ab_14, R.string.animation_ab_15, R.string.animation_ab_16,
		R.string.animation_ab_17, R.string.animation_ab_18, R.string.animation_ab_19, R.string.animation_ab_20 };

	private int workoutLength;
	private int workoutSelected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exerciselist);

		// Missing extras default to 0; any workoutSelected other than 1, including 0, lists
		// exercises 1 to 10.
		workoutLength = getIntent().getIntExtra("workoutLengthExtra", 0);
		workoutSelected = getIntent().getIntExtra("workoutSelectedExtra", 0);

		String[] names = new String[10];
		// With workoutSelected 1, firstExercise() is 11, so i = 0..9 reads indices 10..19.
		for (int i = 0; i < 10; i++)
			names[i] = getString(EXERCISE_NAMES[firstExercise() - 1 + i]);
		ListView list = (ListView) findViewById(R.id.exerciseList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
	}

	// Workout 1 holds exercises 1 to 10, workout 2 exercises 11 to 20.
	private int firstExercise() {
		return workoutSelected == 1 ? 11 : 1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, Exercise_Activity.class);
		i.putExtra("workoutLengthExtra", workoutLength);
		i.putExtra("workoutSelectedExtra", workoutSelected);
		// Positions are zero-based: with workoutSelected 1, row 2 sends 11 + 2 = 13.
		i.putExtra("startFromExerciseExtra", firstExercise() + position);
		startActivity(i);
		// Finishing the list means Back from the workout does not return to it.
		finish();
	}
}
