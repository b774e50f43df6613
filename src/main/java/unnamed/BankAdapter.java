/*
 * Shows each bank entry as a selectable row and keeps the choice on the hosting top-up activity
 * rather than in the adapter. Binding strips the leading code from each "code name" string for
 * display. It compares the full trimmed string with the activity's selectedBank to pick the row
 * colour. A tap stores that string and rebinds every row, so only the new choice stays marked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.odemeler.LiraYukleActivity;

import java.util.List;

/**
 * The banks a card can be paid with ("code name" each): tapping one chooses it for the top-up
 * screen; the chosen one is marked.
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankHolder> {

    private final Context context;
    private final List<String> banks;

    public BankAdapter(Context context, List<String> banks) {
        this.context = context;
        this.banks = banks;
    }

    @NonNull
    @Override
    public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankHolder(LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BankHolder holder, int position) {
        // Example: " 0012 Example Bank " trims to "0012 Example Bank" and shows "Example Bank"; an
        // entry with no space is shown whole.
        String bank = banks.get(position).trim();
        int space = bank.indexOf(' ');
        holder.name.setText(space < 0 ? bank : bank.substring(space + 1));
        // The context must be the top-up activity; any other host throws ClassCastException here
        // and in the click handler.
        boolean chosen = bank.equals(((LiraYukleActivity) context).selectedBank);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, chosen ? R.color.bank_chosen : R.color.bank_not_chosen));
        holder.itemView.setOnClickListener(v -> {
            ((LiraYukleActivity) context).selectedBank = bank;
            // Every row is rebound because the previously chosen row also has to lose its colour.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    static class BankHolder extends RecyclerView.ViewHolder {
        final TextView name;

        BankHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_bank_name);
        }
    }
}
