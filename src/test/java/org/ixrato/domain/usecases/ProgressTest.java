/*
 * Checks Progress percentages and completion, ResultWithProgress for final and intermediate
 * results, and ThrottlingProgressAware, which passes on a progress only when the percentage, the
 * state or the completion changes.
 */
package org.ixrato.domain.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.junit.Test;

public class ProgressTest {

	@Test
	public void finalResultCarriesACompletedProgress() {
		ResultWithProgress<String, UploadState> result = ResultWithProgress.finalResult("done");
		assertEquals("done", result.value());
		assertTrue(result.progress().isCompleted());
		assertEquals(100, result.progress().asPercentage());
		// An intermediate result carries its progress but no value.
		assertNull(ResultWithProgress.progress(Progress.progress(UploadState.upload(null), 1, 2)).value());
	}

	@Test
	public void percentageIsBoundedAndZeroWhileTheTotalIsUnknown() {
		UploadState state = UploadState.upload(null);
		// A total of 0 yields 0 % rather than a division by zero.
		assertEquals(0, Progress.progress(state, 5, 0).asPercentage());
		// 1 of 3 is 33.3 %, truncated to 33.
		assertEquals(33, Progress.progress(state, 1, 3).asPercentage());
		// 7 of 3 is capped at 100.
		assertEquals(100, Progress.progress(state, 7, 3).asPercentage());
	}

	@Test
	public void throttlingHandsOnOnlyNewPercentagesStatesAndCompletion() {
		List<Progress<UploadState>> forwarded = new ArrayList<>();
		// Records, in order, every progress the throttle lets through.
		ThrottlingProgressAware<UploadState> throttling = new ThrottlingProgressAware<>(forwarded::add);
		UploadState first = UploadState.upload(null);
		UploadState second = UploadState.upload(null);

		throttling.onProgress(Progress.progress(first, 10, 1000)); // 1 %
		throttling.onProgress(Progress.progress(first, 15, 1000)); // still 1 %
		throttling.onProgress(Progress.progress(first, 20, 1000)); // 2 %
		throttling.onProgress(Progress.progress(second, 20, 1000)); // next file
		throttling.onProgress(Progress.progress(second, 1000, 1000)); // 100 %
		throttling.onProgress(Progress.completed(second));

		// Of six calls, only 15/1000 is dropped, as it stays at 1 %; 20/1000 passes again for the
		// second state although still 2 %, and 100 % and completion both pass: five in all.
		assertEquals(5, forwarded.size());
		assertEquals(2, forwarded.get(1).asPercentage());
		assertSame(second, forwarded.get(2).state());
		assertTrue(forwarded.get(4).isCompleted());
	}
}
