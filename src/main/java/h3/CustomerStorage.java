package h3;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dao.ChemistDao;
import entity.Chemist;

/**
 * The customers kept on the device: the chemist table of the local database, which the sync screen
 * fills with the user's chemists and a customer details sync updates.
 */
public class CustomerStorage {

    private final ChemistDao chemistDao;

    public CustomerStorage(Context context) {
        chemistDao = ((DalveNoApplication) context.getApplicationContext()).getDatabase().chemistDao();
    }

    /** Every stored customer, by name. */
    public List<CustomerDTO> getCustomerList() {
        List<CustomerDTO> customers = new ArrayList<>();
        for (Chemist chemist : chemistDao.getAll()) {
            CustomerDTO customer = new CustomerDTO();
            customer.setId(chemist.getId());
            customer.setCustomerName(chemist.getName());
            customer.setCustomerCode(chemist.getCode());
            customer.setAddress(chemist.getAddress());
            customers.add(customer);
        }
        return customers;
    }

    /** Stores the customer, replacing the stored one with its id. */
    public void saveCustomer(CustomerDTO customer) {
        Chemist chemist = new Chemist();
        chemist.setId(customer.getId());
        chemist.setName(customer.getCustomerName());
        chemist.setCode(customer.getCustomerCode());
        chemist.setAddress(customer.getAddress());
        chemistDao.insertAll(Collections.singletonList(chemist));
    }
}
